/*
 * Delivers a volume-settings change to a channel from non-suspending code. It first tries an
 * immediate send; if that reports SendResult.Failed, it runs a SendChangeBlock through
 * BlockingRunner in EmptyScope and waits for the block's result.
 */
package app.volume;

import blocking.BlockingRunner;
import core.Empty;
import scope.EmptyScope;

import com.unity3d.ads.core.data.datasource.VolumeSettingsChange;

import org.jetbrains.annotations.NotNull;

public final class VolumeSettingsHelper {

   // Falls back to a blocking send when the immediate send fails.
   @NotNull
   public static final void sendBlocking(@NotNull ChangeChannel channel, VolumeSettingsChange change) {
      try {
         Object result = channel.trySend(change);
         // Any result other than Failed means the change went through and nothing more is done.
         if (!(result instanceof SendResult.Failed)) {
            Empty sent = (Empty) result;
            Empty empty = Empty.INSTANCE;
         } else {
            SendChangeBlock block = new SendChangeBlock(channel, change, null);
            Object value = ((SendResult) BlockingRunner.runBlocking(EmptyScope.INSTANCE, block)).value;
         }
      } catch (Throwable thrown) {
         // Any throwable, checked or not, reaches the caller unchanged; sneakyThrow never returns,
         // and the throw keyword is there only to satisfy the compiler.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at runtime and the original throwable is thrown as
      // it is.
      throw (T) thrown;
   }
}
