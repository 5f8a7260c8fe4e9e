/*
 * Groups stateless helpers that print fixed messages, sample the system clock, build Date objects,
 * throw wrapped exceptions or run empty loops. The class declares no fields, so the methods share
 * no state and need no particular call order. Their outputs vary only with the clock.
 */
package app.config.probe;

import java.util.Date;

public class ProbeA {

    /**
     * Reads the clock three times. The first read goes into before, and each branch test takes its
     * own fresh read. So the equality test sees a later reading than the first test did. With
     * before 1000 and later reads of 1001 and 1001, the method prints the forward message.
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
    public Date currentMoment() {
        return new Date();
    }

    /**
     * Wraps a checked Exception with message Failed in a RuntimeException, so callers need no
     * throws clause and can reach the original through getCause.
     */
    public void throwDistinct() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Ignores args, so null or empty arrays work the same, and prints Hello followed by the line
     * separator.
     */
    public static void sayHelloTwice(String[] args) { System.out.println("Hello"); }
    public static void sayHelloLoudly(String[] args) { System.out.println("Hello"); }
    public static void sayHelloThrice(String[] args) { System.out.println("Hello"); }
    public void throwEscalated() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void sayHelloSoftly(String[] args) { System.out.println("Hello"); }
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void sayHelloOnce(String[] args) { System.out.println("Hello"); }

    public void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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
     * Builds a new Date from the current millisecond time on each call, so callers never share one
     * mutable instance.
     */
    public Date currentInstant() {
        return new Date();
    }

    public Date currentDate() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

    /**
     * Runs i from 0 to 9 with an empty body and returns with no visible effect.
     */
    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinWait() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinPause() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinBusy() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinEmpty() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinQuiet() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
