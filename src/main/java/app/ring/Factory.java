package app.ring;

import i.d0.c.Function0;
import i.d0.d.Lambda;

/**
 * Supplies the RingManager that RingManager.instanceLazy creates on first access.
 */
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
