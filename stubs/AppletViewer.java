// Stand-in for the applet's host, a browser or appletviewer, which no current JDK ships.
// It gives the applet its code base and images, shows it at a fixed size in a Frame, then
// calls init() and start(). Every other member of AppletStub and AppletContext answers empty.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext
{
   Applet applet;
   Frame frame;

   AppletViewer(Applet applet, int width, int height)
   {
      this.applet = applet;
      applet.setStub(this);
      applet.setPreferredSize(new Dimension(width, height));
      frame = new Frame(applet.getClass().getName());
      frame.add("Center", applet);
      frame.pack();
      frame.setVisible(true);
      applet.init();
      applet.validate();
      applet.start();
   }

   public static void main(String[] args)
   {
      new AppletViewer(new Stabview(), 400, 300).frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) { System.exit(0); }
      });
   }

   // The folder that the applet's class was loaded from.
   public URL getCodeBase()
   {
      return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
   }

   public URL getDocumentBase()         { return null; }
   public boolean isActive()            { return true; }
   public String getParameter(String n) { return null; }
   public AppletContext getAppletContext() { return this; }
   public void appletResize(int w, int h)  {}

   public Image getImage(URL url)       { return Toolkit.getDefaultToolkit().getImage(url); }
   public AudioClip getAudioClip(URL url) { return null; }
   public Applet getApplet(String name) { return null; }
   public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
   public void showDocument(URL url)    {}
   public void showDocument(URL url, String target) {}
   public void showStatus(String status) {}
   public void setStream(String key, InputStream stream) {}
   public InputStream getStream(String key) { return null; }
   public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
