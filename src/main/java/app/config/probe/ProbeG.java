/*
 * Contains stateless methods that throw a RuntimeException wrapping a checked Exception, print
 * Hello, return newly built Date objects, spin through an empty loop, or compare clock readings
 * and print one of three fixed messages. The class has no fields, so the methods share nothing and
 * can run in any order. Apart from standard output and the thrown exceptions, they produce no side
 * effects. The clock-based methods are the only ones whose behaviour can vary between calls.
 */
package app.config.probe;

import java.util.Date;

public class ProbeG {

    /**
     * Ignores args and writes Hello followed by a line separator to System.out.
     */
    public static void sayHelloQuietly(String[] args) { System.out.println("Hello"); }
    /**
     * The try body always throws, so control always passes to the catch. The catch rethrows
     * unchecked with the original as cause, and the method has no normal return.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloThrice(String[] args) { System.out.println("Hello"); }
    public void throwError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs ten iterations of an empty body and returns. Nothing outside the loop is read or
     * written.
     */
    public void spinEmpty() {
        for (int i = 0; i < 10; i++) {
        }
    }
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a new Date for each call at the current millisecond. The caller owns the returned
     * instance.
     */
    public Date currentTimestamp() {
        return new Date();
    }

    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate() {
        return new Date();
    }
    public Date currentTime() {
        return new Date();
    }

    /**
     * Same wrapping as the other throw methods. The message Failed lives on the cause, and the
     * outer RuntimeException's message is derived from it.
     */
    public void throwAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void sayHelloTwice(String[] args) { System.out.println("Hello"); }
    /**
     * Reads the clock once into before, then once more for each test. Example: before 10, second
     * read 11, third read 11 fails the equality test, so the forward line prints.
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

    public Date currentInstant() {
        return new Date();
    }
    public void throwRuntime() {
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
     * Callers that catch RuntimeException here can call getCause to reach the checked Exception;
     * no other cause levels are added.
     */
    public void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    /**
     * A stalled clock gives equal reads, so with before 42 and both later reads at 42 the
     * stood-still message prints.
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
     * The equality branch is reached only after the less-than test fails. A backward reading on
     * the second read therefore always prints the first message, whatever the third read returns.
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
     * Exactly one of the three fixed lines prints per call. Which one depends on two fresh clock
     * reads taken after before, each compared against that stored value.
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
