/*
 * Provides stateless methods with no shared fields: Hello printers, clock comparisons that print
 * one of three fixed lines, Date factories, an empty ten-step loop, and methods that always end by
 * throwing an unchecked exception with a checked cause. Because nothing persists between calls,
 * any subset may be called in any order. Output goes only to System.out or to the thrown
 * exception.
 */
package app.config.probe;

import java.util.Date;

public class ProbeD {

    /**
     * Writes one Hello line and ignores its argument, so an empty or null array works the same.
     */
    public static void sayHelloTwice(String[] args) { System.out.println("Hello"); }
    /**
     * Returns a new Date for the moment of the call. Each result is its own mutable object.
     */
    public Date currentTimestamp() {
        return new Date();
    }
    /**
     * The clock is read three times. The first read is stored, the second drives the less-than
     * test, and the third drives the equality test. Example: before 300, second read 299 gives the
     * backward message. Otherwise a third read of 301 gives the forward message.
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
     * The checked Exception is caught at once and rethrown inside a RuntimeException, so the
     * method needs no throws clause and its caller need not catch anything.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each invocation allocates a separate Date holding the current epoch milliseconds.
     */
    public Date currentStamp() {
        return new Date();
    }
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

    public void throwError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloQuietly(String[] args) { System.out.println("Hello"); }
    /**
     * The three messages cover less-than, equal and everything else. Since each test uses a fresh
     * read, a reading that moves forward between the two tests is still reported as moving
     * forward.
     */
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

    public static void sayHelloThrice(String[] args) { System.out.println("Hello"); }
    public Date currentTime() {
        return new Date();
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Throws on every call; the cause chain has exactly two levels, the RuntimeException and the
     * Exception with message Failed.
     */
    public void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) { System.out.println("Hello"); }

    public Date currentDate() {
        return new Date();
    }

    public Date currentMoment() {
        return new Date();
    }
    public void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * When the clock moves forward between before and the second read, the less-than test fails.
     * The method then depends on the third read matching before, which fails as well, so the
     * forward message prints.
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

    public void spinEmpty() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
    /**
     * Iterates i through 0 to 9 with nothing in the loop body and returns nothing.
     */
    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * A new Date is created per call, so the timestamps of two calls may match only within a
     * single millisecond.
     */
    public Date currentInstant() {
        return new Date();
    }
}
