/*
 * Applet entry point that starts the application from init by calling Application.main with fixed
 * applet options. The other lifecycle methods only print a trace.
 */
package listener;

import java.applet.Applet;

import theater_intern.IComponent;
import theater_intern.IPerformance;
import theater_intern.IStage;
import theater_intern.TheaterObserver;

/**
 * Stand alone applet class as an application entry point.
 */
public class StandAloneApplet extends Applet {
    public static StandAloneApplet applet;
    static boolean init = false;
    public void init()
    {
    	System.out.println("in init");
    	// A repeated init in the same JVM first resets the static state of these classes before
    	// starting again.
    	if (init) {
    		TheaterObserver.reinit();
    		IStage.reinit();
    		IComponent.reinit();
    		IPerformance.reinit();
    	} 
    	init = true;
        applet = this;
        String[] args = {"-applet", "-standalone", "-e", "-data"};
        Application.main(args);
      }
    
    public void start() {
    	System.out.println("in start");
    }
    
    public void stop() {
    	System.out.println("in stop");
    }
    
    public void destroy() {
    	System.out.println("in destroy");
    }
}
