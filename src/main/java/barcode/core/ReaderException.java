package barcode.core;

public abstract class ReaderException extends Exception {

    /**
     * Fixed at class load. It is true only when the surefire test class path property is set.
     */
    public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;

    // Instances never capture a stack trace.
    @Override
    public final Throwable fillInStackTrace() {
        return null;
    }

}
