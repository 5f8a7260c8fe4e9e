/*
 * Offers independent, stateless methods: some print Hello, some compare quick successive clock
 * reads, some return new Date objects, some throw a RuntimeException wrapping a checked Exception,
 * and some spin through an empty ten-step loop. Nothing is stored between calls, so order does not
 * matter. Apart from printing, the methods leave no trace.
 */
package app.config.probe;

import java.util.Date;

public class ProbeC {

    public static void sayHelloQuietly(String[] args) { System.out.println("Hello"); }
    public static void sayHelloLoudly(String[] args) { System.out.println("Hello"); }

    /**
     * The try body throws right away and the catch rethrows it unchecked. The method can never
     * return normally, and the original exception stays available as the cause.
     */
    public void throwChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints Hello plus a line separator whatever args holds, including null.
     */
    public static void sayHelloOnce(String[] args) { System.out.println("Hello"); }

    /**
     * Creates a new Date at the current millisecond on each call, so results from two calls can
     * differ and are separate objects.
     */
    public Date currentTimestamp() {
        return new Date();
    }

    /**
     * Ten empty iterations. After the loop ends, i is out of scope and no state changes.
     */
    public void spinEmpty() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
    public Date currentDate() {
        return new Date();
    }
    public void spinBusy() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * Each condition calls currentTimeMillis again instead of reusing one later reading. The
     * branch taken therefore depends on two separate reads after before. Example: before 2000,
     * then reads of 2000 and 2000, prints the stood-still message.
     */
    public void checkClockDrift() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * When reads arrive within the same millisecond, the equality branch fires. With a coarse
     * clock this is common, since later reads can equal before.
     */
    public void checkClockStall() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void spinPause() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
    public static void sayHelloSoftly(String[] args) { System.out.println("Hello"); }
    public void spinWait() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and independent of any instance. It writes Hello and a line separator to standard
     * output.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }

    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
    public void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The array is unused, so callers may pass anything.
     */
    public static void sayHelloThrice(String[] args) { System.out.println("Hello"); }

    public static void sayHelloTwice(String[] args) { System.out.println("Hello"); }

    public Date currentMoment() {
        return new Date();
    }
    public void checkClockJump() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The wrapped Exception's message Failed is reachable through getCause().getMessage(). The
     * RuntimeException's own message is built from the cause, because it uses the single-argument
     * Throwable constructor.
     */
    public void throwDistinct() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
