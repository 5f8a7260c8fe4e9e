/*
 * Supplies standalone methods that build current-time Date objects, print fixed lines after
 * comparing successive clock reads, print Hello, spin an empty loop, or throw a RuntimeException
 * whose cause is a checked Exception. The class keeps no fields, so methods neither read nor
 * change shared state and can be called in any order. Results differ between calls only through
 * the system clock.
 */
package app.config.probe;

import java.util.Date;

public class ProbeE {

    /**
     * Returns a new Date set to the current milliseconds since the epoch. The caller owns the
     * object and may change it.
     */
    public Date currentInstant() {
        return new Date();
    }
    public Date currentNow() {
        return new Date();
    }

    public Date currentTime() {
        return new Date();
    }
    public Date currentTimestamp() {
        return new Date();
    }

    /**
     * Takes one stored read and then two fresh reads, one per test. Example: before 7000, second
     * read 7002 skips the first branch; a third read of 7003 skips the second, so the forward line
     * prints.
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

    /**
     * Equality holds only if the third read lands in the same millisecond as before. On a clock
     * with coarse resolution that is likely.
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

    /**
     * Prints Hello and ignores args entirely.
     */
    public static void sayHelloThrice(String[] args) { System.out.println("Hello"); }

    public static void sayHelloTwice(String[] args) { System.out.println("Hello"); }
    public static void sayHelloLoudly(String[] args) { System.out.println("Hello"); }
    public static void sayHelloSoftly(String[] args) { System.out.println("Hello"); }
    /**
     * Builds the same kind of fresh Date as the other Date methods here; only its name differs.
     */
    public Date currentMoment() { return new Date(); }
    public Date currentStamp() {
        return new Date();
    }
    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    /**
     * A clock that jumps back after before was taken will, if the second read sees it, print the
     * backward message. A jump seen only by the third read lands in the else branch.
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

    /**
     * The catch block turns the checked Exception into an unchecked one. Callers can still reach
     * the original cause and its message Failed.
     */
    public void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) { System.out.println("Hello"); }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void sayHelloQuietly(String[] args) { System.out.println("Hello"); }

    public void throwNested() {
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
     * Each call produces a separate Date instance at the current time, so changing one result has
     * no effect on another.
     */
    public Date currentDate() {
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
     * The three branches are tested in order with fresh reads. Only the first passing test prints,
     * and exactly one of the three lines appears per call.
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
}
