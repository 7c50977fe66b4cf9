/*
 * Builds a CloudService by reading a context, a key and a count from three stored objects, each
 * treated as a ValueProvider when get() runs. The public constructor pairs the given
 * ContextProvider with the shared NameFactory and CountFactory instances.
 */
package app.error;

import android.content.Context;

import handler.RequestHandler;
import host.ContextProvider;
import inject.ValueProvider;

import store.CloudService;
import store.CountFactory;
import store.NameFactory;

public final class ConfigProvider implements ValueProvider {
   public final Object contextProvider;
   public final Object keyProvider;
   public final Object countProvider;

   public ConfigProvider(ContextProvider contextSource) {
       NameFactory nameFactory = NameFactory.InstanceHolder.INSTANCE;
       CountFactory countFactory = CountFactory.InstanceHolder.INSTANCE;
       this.contextProvider = contextSource;
       this.keyProvider = nameFactory;
       this.countProvider = countFactory;
   }

   @Override
   public Object get() {
      // The fields are typed Object, so each one is cast to ValueProvider and read again on every
      // call. Each call returns a new CloudService.
      return new CloudService((Context)((ValueProvider)this.contextProvider).get(), (String)((ValueProvider)this.keyProvider).get(), (Integer)((ValueProvider)this.countProvider).get());
   }

   public ConfigProvider(RequestComponent component, RequestHandler handler, String key) {
      this.countProvider = component;
      this.contextProvider = handler;
      this.keyProvider = key;
   }
}
