/*
 * Holds the application context and a Connector provider, both given at construction, along with
 * an initially empty raw HashMap field named instances.
 */
package transport.registry;

import android.content.Context;

import java.util.HashMap;

import connector.Connector;

import os.Provider;

public final class TransportFactory {

    public final HashMap instances = new HashMap<>();

    public TransportFactory(Context context, Provider<Connector> encoders) {
        this.applicationContext = context;
        this.provider = encoders;
    }

    public final Context applicationContext;
    public final Provider<Connector> provider;
}
