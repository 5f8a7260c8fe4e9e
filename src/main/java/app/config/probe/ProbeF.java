/*
 * Holds independent, stateless methods that loop ten times without effect, print a fixed line
 * chosen by comparing clock readings, print Hello, return new Date objects, or always throw a
 * RuntimeException around a checked cause. There are no fields, so no call depends on another and
 * order is free. Variation between calls comes only from the clock.
 */
package app.config.probe;

import java.util.Date;

public class ProbeF {

    /**
     * The loop body is empty, so the ten iterations change nothing the caller can observe.
     */
    public void spinEmpty() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * Stores one reading, then compares two further fresh readings against it. If before is 50 and
     * both later reads are 50, the method prints the stood-still line.
     */
    public void checkClockTick() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public Date currentDate() {
        return new Date();
    }
    /**
     * The else branch also covers a second read greater than before followed by a third read that
     * differs from before. Any forward movement between the tests therefore lands there.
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
    public void checkClockSkew() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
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
    /**
     * Prints Hello on its own line; the args array is never touched.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }

    public static void sayHelloQuietly(String[] args) { System.out.println("Hello"); }
    /**
     * Always ends by throwing: the try body raises a checked Exception and the catch wraps it, so
     * no path returns normally.
     */
    public void throwDistinct() {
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

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Allocates a new Date per call holding the present epoch milliseconds. Results are
     * independent mutable objects.
     */
    public Date currentTimestamp() {
        return new Date();
    }

    public void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date currentMoment() {
        return new Date();
    }

    /**
     * Counts i up to 10, exclusive, with no work in the body, then returns.
     */
    public void spinWait() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public Date currentInstant() {
        return new Date();
    }

    public void spinBusy() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public static void sayHelloThrice(String[] args) { System.out.println("Hello"); }
    public void spinPause() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
    /**
     * Three separate reads feed the decision. If the second read is 99 against a before of 100,
     * the backward message prints and the equality test never runs.
     */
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

    public Date currentTime() {
        return new Date();
    }
    /**
     * Returns a fresh Date captured at call time; the same construction is used by the other Date
     * methods in this class.
     */
    public Date currentStamp() {
        return new Date();
    }
}
