/*
 * Collects stateless methods that write fixed lines to standard output, compare successive clock
 * readings, return fresh Date objects, raise a RuntimeException around a checked one, or loop ten
 * times doing nothing. No fields exist, so calls are independent of one another and of their
 * order. Only the clock-based methods can behave differently from one call to the next.
 */
package app.config.probe;

import java.util.Date;

public class ProbeB {

    /**
     * The catch block always runs, because the try body throws unconditionally. The caller
     * therefore receives a RuntimeException whose cause carries the message Failed.
     */
    public void throwMultiBrace() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The args parameter is never read. The only effect is one Hello line on System.out.
     */
    public static void sayHelloAgain(String[] args) { System.out.println("Hello"); }

    public static void sayHelloLoudly(String[] args) { System.out.println("Hello"); }
    public void throwAliased() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) { System.out.println("Hello"); }

    /**
     * Each call allocates a new Date set to the current time in milliseconds since the epoch.
     * Calling setTime on one result leaves the others unchanged.
     */
    public Date currentInstant() {
        return new Date();
    }

    public static void sayHelloSoftly(String[] args) { System.out.println("Hello"); }

    public Date currentDate() {
        return new Date();
    }
    /**
     * The else-if makes a third clock read, separate from the second. If the second read returns
     * 500 and before was 500, the first test fails. If the third read has moved on to 501, the
     * equality fails too, and the forward message prints.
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
    public static void sayHelloOnce(String[] args) { System.out.println("Hello"); }
    public static void sayHelloQuietly(String[] args) { System.out.println("Hello"); }

    public static void sayHelloTwice(String[] args) { System.out.println("Hello"); }

    public Date currentTimestamp() {
        return new Date();
    }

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
     * The loop counts ten iterations with an empty body, so the method only returns.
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
    /**
     * A backward step between before and the second read prints the first message. A backward step
     * that only appears on the third read fails the equality test and falls into the else branch.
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
    public void spinEmpty() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * Returns a freshly built Date, so the result reflects the time of this call and not any
     * earlier one.
     */
    public Date currentMoment() {
        return new Date();
    }
}
