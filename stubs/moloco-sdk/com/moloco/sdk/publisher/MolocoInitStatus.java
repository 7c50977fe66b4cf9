// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the status handed to an initialisation listener.
package com.moloco.sdk.publisher;

public final class MolocoInitStatus {
    private final Initialization initialization;
    private final String description;

    public MolocoInitStatus(Initialization initialization, String description) {
        this.initialization = initialization;
        this.description = description;
    }

    public Initialization getInitialization() {
        return initialization;
    }

    public String getDescription() {
        return description;
    }
}
