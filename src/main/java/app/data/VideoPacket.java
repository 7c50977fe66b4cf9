/*
 * Video packet type 1; keyFrameOnly is an extra flag beside the inherited keyFrame.
 */
package app.data;

public final class VideoPacket extends PacketBase {
    public boolean keyFrameOnly;

    {
        this.type = 1;
    }

    public VideoPacket() {
    }
}
