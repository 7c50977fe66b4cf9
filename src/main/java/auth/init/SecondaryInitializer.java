package auth.init;

import j1.j3_2;

public final class SecondaryInitializer implements sc0.a_2 {
    @Override
    public Object invoke() {
        // Touches the holder's field; no default value is provided
        j3_2 state = SessionStatesB.initState;
        return null;
    }
}
