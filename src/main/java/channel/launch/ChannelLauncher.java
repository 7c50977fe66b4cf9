/*
 * Starts a LaunchThread for the channel type and argument, then, without waiting for the thread,
 * returns whether intVal matches the error's code.
 */
package channel.launch;

import cloud.CloudError;

import enums.UnboxedEnums;

import tasks.LaunchThread;

public final class ChannelLauncher {

    public static boolean launchAndCheck(
            String channelType,
            String argument,
            CloudError error,
            int intVal) {

        LaunchThread task = new LaunchThread(channelType, argument);

        task.start();

        return UnboxedEnums.matches(intVal, error.errorCode());
    }
}
