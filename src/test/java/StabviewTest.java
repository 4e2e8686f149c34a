/*
 * Tests Stabview by hosting it in an AppletViewer frame before each test and disposing of that
 * frame after. The tests read or drive state on the applet: the animg images, the counter, the inc
 * step, and the display panel's scrollbar, shown image and runner thread. The runner thread
 * changes the shown image asynchronously, so checks on displimg go through waitFor instead of
 * being asserted at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.MediaTracker;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Hosts Stabview through the stand-in host in stubs/, as the start does; needs a display (Xvfb).
public class StabviewTest
{
   Stabview stabview;
   AppletViewer viewer;

   @Before
   public void open()
   {
      stabview = new Stabview();
      viewer = new AppletViewer(stabview, 400, 300);
   }

   @After
   public void close()
   {
      viewer.frame.dispose();
   }

   /**
    * Polls up to 50 times at 100 ms, about five seconds, then asserts once more so a timeout fails
    * the test.
    */
   static void waitFor(BooleanSupplier condition) throws InterruptedException
   {
      for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
         Thread.sleep(100);
      assertTrue(condition.getAsBoolean());
   }

   /**
    * Sets the value, then dispatches the event by hand, because setValue alone fires no
    * AdjustmentEvent.
    */
   void moveBar(int type, int value, boolean adjusting)
   {
      Scrollbar s1 = stabview.dispnl.conpnl.s1;
      s1.setValue(value);
      s1.dispatchEvent(new AdjustmentEvent(s1, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, value, adjusting));
   }

   @Test
   public void openingShowsTheMiddleFrame() throws Exception
   {
      MediaTracker tracker = new MediaTracker(stabview);
      for (int i = 0; i < 7; i++)
         tracker.addImage(stabview.animg[i], i);
      tracker.waitForAll();
      assertFalse(tracker.isErrorAny());
      for (int i = 0; i < 7; i++)
         assertTrue(stabview.animg[i].getWidth(null) > 0);
      assertEquals(3, stabview.counter);
      waitFor(() -> stabview.dispnl.pic.displimg == stabview.animg[3]);
   }

   @Test
   public void movingTheScrollbarPicksTheFrame() throws Exception
   {
      // The scrollbar value runs one ahead of counter: value 4 at counter 3, so 5 gives 4 and 7
      // gives 6.
      assertEquals(stabview.counter, stabview.dispnl.conpnl.s1.getValue() - 1);
      moveBar(AdjustmentEvent.UNIT_INCREMENT, 5, false);   // one Down arrow click
      assertEquals(4, stabview.counter);
      waitFor(() -> stabview.dispnl.pic.displimg == stabview.animg[4]);
      moveBar(AdjustmentEvent.TRACK, 7, true);             // a drag to the bottom
      assertEquals(6, stabview.counter);
      waitFor(() -> stabview.dispnl.pic.displimg == stabview.animg[6]);
   }

   @Test
   public void stopEndsTheThreadAndStartBeginsOne() throws Exception
   {
      Thread runner = stabview.dispnl.pic.runner;
      stabview.start();
      // A second start() while running keeps the existing thread.
      assertSame(runner, stabview.dispnl.pic.runner);
      stabview.stop();
      runner.join(1000);
      assertFalse(runner.isAlive());
      stabview.start();
      assertTrue(stabview.dispnl.pic.runner.isAlive());
   }

   @Test
   public void clampsHoldTheCounterWithinTheFrames() throws Exception
   {
      stabview.inc = 1;
      waitFor(() -> stabview.dispnl.pic.displimg == stabview.animg[6]);
      // The extra wait lets the thread try to step past the last frame, so a counter still at 6
      // shows the clamp held.
      Thread.sleep(300);
      assertEquals(6, stabview.counter);
      stabview.inc = -1;
      waitFor(() -> stabview.dispnl.pic.displimg == stabview.animg[0]);
      Thread.sleep(300);
      assertEquals(0, stabview.counter);
      assertTrue(stabview.dispnl.pic.runner.isAlive());
   }
}
