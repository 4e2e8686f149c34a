/*
 * Shows a seven-frame image sequence in an applet, with a vertical scrollbar choosing the frame.
 * init loads the frames, builds an offscreen buffer and the panels, then starts a Pic thread.
 * Every 100 ms that thread takes the frame at counter, repaints through the buffer, and steps
 * counter by inc within 0..6. The scrollbar handler and the thread share counter and change it
 * only while holding the applet's lock. stop clears the thread reference so the loop ends, and
 * start begins a new thread.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public class Stabview extends Applet
{
   int counter, count2, inc;
   static class Dispnl extends Panel
   {
      private Stabview stabview;
      Stabview outerparent;
      Pic pic;
      Conpnl conpnl;


      static class Conpnl extends Panel
      {
         private Dispnl dispnl;
         Stabview  outerparent;
         Scrollbar s1;

         Conpnl(Dispnl dispnl)
         {
            this.dispnl = dispnl;
            setLayout(new BorderLayout(5,5));

            // Initial value 4, visible amount 1 and maximum 8 give a usable range of 1..7; 4
            // matches the starting counter of 3 set in init.
            s1 = new Scrollbar(Scrollbar.VERTICAL, 4, 1, 1, 8);

            add("East",new Label("       ",Label.CENTER));
            add("North",new Label("Up"   ,Label.CENTER));
            add("Center",s1);
            add("South",new Label("Down" ,Label.CENTER));
            add("West",new Label("       ",Label.CENTER));
        }

         public boolean handleEvent( Event evt )
         {
            // Every scroll kind is handled alike because handleBar reads the bar's current value,
            // not the event; returning true marks the event handled, while false lets AWT pass it
            // on.
            if( evt.id == Event.ACTION_EVENT )     {handleBar( evt );  return true; }
            if( evt.id == Event.SCROLL_ABSOLUTE )  {handleBar( evt );  return true; }
            if( evt.id == Event.SCROLL_LINE_DOWN ) {handleBar( evt );  return true; }
            if( evt.id == Event.SCROLL_LINE_UP )   {handleBar( evt );  return true; }
            if( evt.id == Event.SCROLL_PAGE_DOWN ) {handleBar( evt );  return true; }
            if( evt.id == Event.SCROLL_PAGE_UP )   {handleBar( evt );  return true; }

            return false;
         }

         // Scrollbar values 1..7 map to frame indices 0..6
         public void handleBar( Event e )
         {
            int val = s1.getValue();
            synchronized (dispnl.stabview) {
               dispnl.stabview.counter = val -1;
            }
         }
      }

      static class Pic extends Canvas implements Runnable
      {
         private Dispnl dispnl;
         Stabview outerparent;
         volatile Thread runner;
         Image displimg;

         Pic(Dispnl dispnl)
         {
            this.dispnl = dispnl;
            setBackground(Color.white);
            runner = null;
            // The fourth frame is the one counter 3 selects, so the first paint matches the
            // scrollbar's start position.
            displimg = dispnl.stabview.getImage(dispnl.stabview.getCodeBase(), "images/pitf4.gif");
         }

         public void start()
         {
            // Guarding on runner keeps init and the applet's start call from launching two
            // threads.
            if (runner == null) {
               runner = new Thread(this);
               runner.start();
            }
         }

         public void run()
         {
            // stop() clears runner, which ends this loop; a later start() begins a new thread.
            while (runner == Thread.currentThread()) {
               displimg = dispnl.stabview.animg[dispnl.stabview.counter];
               try { Thread.sleep(100); } catch (InterruptedException e) {}
               dispnl.pic.repaint();
               // The lock keeps a scrollbar pick from being overwritten by this step.
               synchronized (dispnl.stabview) {
                  dispnl.stabview.counter = dispnl.stabview.counter + dispnl.stabview.inc;
                  // With inc at 0, as init sets it, counter keeps the scrollbar's pick; these
                  // checks pull a one-step overshoot back to the ends of 0..6.
                  if ( dispnl.stabview.counter == 7 )
                     dispnl.stabview.counter = 6;
                  if ( dispnl.stabview.counter == -1 )
                     dispnl.stabview.counter = 0;
               }
            }
         }

         /**
          * Skipping the default clear-then-paint avoids flicker between frames.
          */
         public void update(Graphics g)
         {
            dispnl.pic.paint(g);
         }

         public void paint(Graphics g) {
            // The frame goes to the shared offscreen buffer first, then the buffer is copied to
            // the screen in one draw.
            dispnl.stabview.offscreenGraphics.drawImage(displimg, 0, 0, this);
            g.drawImage(dispnl.stabview.offscreenImg, 0, 0, this);
         }

      }

      Dispnl( Stabview stabview, Stabview outerparent )
        {
          this.stabview = stabview;
          this.outerparent = outerparent;
          setLayout(new BorderLayout(5,5));

          // Pic's constructor reads stabview, so that field must be assigned before this.
          pic = new Pic(this);

          conpnl = new Conpnl(this);

          add("North",new Label("Leading Edge",Label.RIGHT));
          add("Center",pic);
          add("East",conpnl);
         }
     }

   /**
    * init fills only slots 0..6, and counter indexes them.
    */
   Image animg[] = new Image[10];

   public void init()
   {
      for (int i=1; i <= 7; i++) {
            animg[i-1] = getImage(getCodeBase(), "images/pitf" + i + ".gif");
            }


      // Built before Dispnl because Pic.paint draws into it; sized to the applet as it is at init
      // time.
      offscreenImg = createImage(size().width, size().height);
      offscreenGraphics = offscreenImg.getGraphics();

      setLayout(new GridLayout(1,1,5,5));

      dispnl = new Dispnl( this,this );
      add( dispnl );

      // Set before the thread starts because run reads counter on its first pass.
      counter = 3;
      inc = 0;
      dispnl.pic.start();
   }

   public void start()
   {
      dispnl.pic.start();
   }

   public void stop()
   {
      // Clearing runner lets run exit after its current pass.
      dispnl.pic.runner = null;
   }

   Dispnl dispnl;
   Image offscreenImg;
   Graphics offscreenGraphics;

}
