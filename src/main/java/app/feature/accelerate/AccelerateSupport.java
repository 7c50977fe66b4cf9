package app.feature.accelerate;

import java.util.ArrayList;

public final class AccelerateSupport {

    public AccelerateSupport() {
        // The lists are created but not kept
        new ArrayList<>();
        new ArrayList<>();
    }

}
