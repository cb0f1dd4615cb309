/*
 * Supplies the lazy initializer for the shared RingManager: each invoke call builds a new
 * RingManager.
 */
package app.ring;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Factory extends Lambda<RingManager> implements Function0<RingManager> {
   public static final Factory INSTANCE = new Factory();

   public Factory() {
      super(0);
   }

   @Override
   public final RingManager invoke() {
      return new RingManager();
   }
}
