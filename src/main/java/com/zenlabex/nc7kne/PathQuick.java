/*
 * Runs a measurement through the native library and a PathQuickThread, following the lifecycle
 * initialize, setPathQuickSession, start, stop, uninitialize; listeners can be registered whenever
 * their slots are free. initialize loads the native library. setPathQuickSession validates the
 * session's addresses, ports and packet parameters. start obtains 128 bytes of activation info
 * from License, then hands the mode, session, event bridge and a result flag to a new
 * PathQuickThread. Errors, stops and completion values come back through the single
 * PathQuickEventListenerImpl created in the constructor, which forwards them to the registered
 * user listeners. mLock guards the started state and thread, and mListenerLock guards the listener
 * fields.
 */
package com.zenlabex.nc7kne;

import android.content.Context;

import java.util.TooManyListenersException;

public class PathQuick {
    /**
     * Upper bound on the size of the last packet in the series, which checkParameter computes from
     * the initial size, increment and count; a larger value makes validation throw
     * VALIDATION_ERROR_PK_END_MAX.
     */
    private final int PK_END_MAX = 20000;

    /**
     * Passed to PathQuickThread as notifyResultFlag by start when the completed listener is an
     * OnCompletedResultListener; otherwise 0 is passed.
     */
    private final int USE_NOTIFY_RESULT_FLAG = 16;
    /**
     * Exact byte length start requires from License.getActivateInfo; a null result or any other
     * length aborts start with a RuntimeException.
     */
    private final int LEN_ACTIVATE_INFO = 128;

    /**
     * Carried as the message of the IllegalArgumentException thrown by checkParameter, so a caller
     * can read getMessage() to learn which check failed; the null-session and null-parameter
     * checks throw without a code.
     */
    public static final String VALIDATION_ERROR_OPERATION="0001";
    public static final String VALIDATION_ERROR_IP_ADDRESS="0002";
    public static final String VALIDATION_ERROR_TCP="0003";
    public static final String VALIDATION_ERROR_UDP="0004";
    public static final String VALIDATION_ERROR_INIT_PK_SIZE="0005";
    public static final String VALIDATION_ERROR_PK_SIZE="0006";
    public static final String VALIDATION_ERROR_PK_COUNT="0007";
    public static final String VALIDATION_ERROR_PK_SND_SEC="0008";
    public static final String VALIDATION_ERROR_PK_REV_SEC="0009";
    public static final String VALIDATION_ERROR_PRESUMED_TIME="0010";
    public static final String VALIDATION_ERROR_LICENSE_CODE="0011";
    public static final String VALIDATION_ERROR_PK_END_MAX="0012";
    public static final String VALIDATION_ERROR_TIMEOUT="0013";

    /**
     * Private marker type that lets both completion listener kinds share the single
     * mCompletedListener slot, so only one of them can be registered at a time.
     */
    private interface SuperOnCompletedListener {
    }

    public interface OnCompletedResultListener extends SuperOnCompletedListener {
        /// Called with the detailed result of the measurement.
        public void onCompleted(PathQuickResult result);
    }

    /**
     * Receives a single value through onNotifyBandwidth; onNotifyResult never reaches it, since
     * that callback only serves OnCompletedResultListener.
     */
    public interface OnCompletedListener extends SuperOnCompletedListener {
        public void onCompleted(double value);
    }

    /**
     * Receives a PathQuickError built from the raw code and the bridge's current challenge number.
     */
    public interface OnErrorListener {
        public void onError(PathQuickError error);
    }

    /**
     * Shares one slot with OnStopExecTimeListener: at most one of the two can be registered.
     */
    public interface OnStopListener {
        public void onStop(int code);
    }

    /**
     * Gets the same stop event as OnStopListener, plus the execution time passed to onStop.
     */
    public interface OnStopExecTimeListener {
        public void onStop(int code,double execTime);
    }

    public static final String SDK_VERSION = "1.4";

    /**
     * Event bridge passed to PathQuickThread in start; created once in the constructor, reused
     * across start calls and disabled by stop.
     */
    private PathQuickEventListener mListener = null;
    private PathQuickSession mSession = null;

    /**
    * Receive-side client mode
    */
    public static final int RECV_CLIENT_MODE = 0;

    /**
    * Send-side client mode
    */
    public static final int SEND_CLIENT_MODE = 1;

    /**
     * The constructor accepts any int; values other than RECV_CLIENT_MODE and SEND_CLIENT_MODE are
     * only rejected when checkParameter runs from setPathQuickSession.
     */
    private int mMode = RECV_CLIENT_MODE;
    /**
     * Serializes start and stop so mStarted and mPathQuickThread change together.
     */
    private Object mLock = new Object();
    /**
     * Guards the listener fields; registration, clearing and both completion callbacks synchronize
     * on it.
     */
    private transient Object mListenerLock = new Object();
    private boolean mIsInitialized = false;
    private boolean mStarted = false;
    /**
     * Holds either an OnCompletedListener or an OnCompletedResultListener; start inspects its type
     * to choose the result flag, and the bridge dispatches to it by instanceof.
     */
    private transient SuperOnCompletedListener mCompletedListener = null;
    private transient OnErrorListener mErrorListener = null;
    private transient OnStopListener mStopListener = null;
    private transient OnStopExecTimeListener mStopExecTimeListener = null;
    private PathQuickThread mPathQuickThread = null;
    private Context mContext;

    public static String getSdkVersion()
    {
        return SDK_VERSION;
    }

    /**
    * Constructor
    *
    * @param mode (required) <code>RECV_CLIENT_MODE</code> or <code>SEND_CLIENT_MODE</code>
    * @param context (required) application context
    */
    public PathQuick(int mode, Context context) {

        PathQuickLog.infoLog("   "+"["+"mode="+mode+"]");

        mMode = mode;
        mContext = context;
        mListener = new PathQuickEventListenerImpl();
    }

    /**
     * Checks session, parameter, mode and fields in a fixed order and throws
     * IllegalArgumentException at the first failure, carrying the matching VALIDATION_ERROR code.
     * Numeric fields only need to be zero or more, so zero passes every sign check.
     */
    private void checkParameter() {
        if (mSession == null) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set mSession");
            throw new IllegalArgumentException();
        }
        PathQuickParameter pathQuickParameter = mSession.getPathQuickParameter();
        if (pathQuickParameter == null) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set mParameter");
            throw new IllegalArgumentException();
        }
        if (mMode != RECV_CLIENT_MODE && mMode != SEND_CLIENT_MODE) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set operational mode");
            throw new IllegalArgumentException(VALIDATION_ERROR_OPERATION);
        }
        // Either an IPv4 or an IPv6 destination is enough; only both being null fails.
        if (mSession.getDestinationIPAddress() == null && mSession.getDestinationIPv6Address() == null) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set ipaddress");
            throw new IllegalArgumentException(VALIDATION_ERROR_IP_ADDRESS);
        }
        if (mSession.getDestinationPort() < 0) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set tcp port");
            throw new IllegalArgumentException(VALIDATION_ERROR_TCP);
        }
        if (mSession.getTrainPort() < 0) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set udp port");
            throw new IllegalArgumentException(VALIDATION_ERROR_UDP);
        }
        if (pathQuickParameter.getInitialPacketSize() < 0) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set initial packet size");
            throw new IllegalArgumentException(VALIDATION_ERROR_INIT_PK_SIZE);
        }
        if (pathQuickParameter.getIncrementPacketSize() < 0) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set packet size increment");
            throw new IllegalArgumentException(VALIDATION_ERROR_PK_SIZE);
        }
        if (pathQuickParameter.getInterarrivalPacketNumber() < 0) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set packet count");
            throw new IllegalArgumentException(VALIDATION_ERROR_PK_COUNT);
        }
        if (pathQuickParameter.getSendPacketInterval() < 0) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set packet transmission");
            throw new IllegalArgumentException(VALIDATION_ERROR_PK_SND_SEC);
        }
        if (pathQuickParameter.getEstimateInterval() < 0 ){
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set train reception");
            throw new IllegalArgumentException(VALIDATION_ERROR_PK_REV_SEC);
        }
        if (pathQuickParameter.getDuration() < 0) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set presumed time");
            throw new IllegalArgumentException(VALIDATION_ERROR_PRESUMED_TIME);
        }
        if (pathQuickParameter.getLicenseCode() == null) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"not set license code");
            throw new IllegalArgumentException(VALIDATION_ERROR_LICENSE_CODE);
        }

        int init_size = pathQuickParameter.getInitialPacketSize();
        int inc_size  = pathQuickParameter.getIncrementPacketSize();
        int packet_num = pathQuickParameter.getInterarrivalPacketNumber();
        // Size of the last packet when sizes grow linearly. With init 100, increment 50 and 5
        // packets, end_size = 100 + 50 * 4 = 300, well under 20000. A packet count of 0 subtracts
        // one increment instead, e.g. 100 - 50 = 50.
        int end_size = init_size + (inc_size * (packet_num - 1));

        if (end_size > PK_END_MAX) {
            PathQuickLog.processLog(PathQuickLog.MSG_JW002,"end packet size over");
            throw new IllegalArgumentException(VALIDATION_ERROR_PK_END_MAX);
        }
    }

    /**
     * Called only from uninitialize; takes mListenerLock like the setters do.
     */
    private void clearOnCompletedListener() {
        synchronized (mListenerLock) {
            mCompletedListener = null;
        }
    }

    private void clearOnErrorListener() {
        synchronized (mListenerLock) {
            mErrorListener = null;
        }
    }

    /**
     * Clears both stop fields together, since their setters treat them as one slot.
     */
    private void clearOnStopListener() {
        synchronized (mListenerLock) {
            mStopListener = null;
            mStopExecTimeListener = null;
        }
    }


    /// Sets the completed listener to receive a notification about the result of measurement.
    ///
    public void setOnCompletedListener(OnCompletedListener l){
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "setOnCompletedListener");
        // Shares the completion slot with setOnCompletedResultListener; registering either while
        // one is already set throws TooManyListenersException.
        setSuperOnCompletedResultListener(l);
        PathQuickLog.traseLogEnd(getClass().getSimpleName(), "setOnCompletedListener");
    }

    /**
     * A null listener throws IllegalArgumentException. A second registration throws
     * TooManyListenersException through sneakyThrow, so the exception is not declared.
     */
    public void setOnErrorListener(OnErrorListener l) {
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "setOnErrorListener");
        if (l == null) {
            PathQuickLog.warnLog("     [listener is null]");
            throw new IllegalArgumentException();
        }
        synchronized (mListenerLock) {
            if (mErrorListener != null) {
                PathQuickLog.warnLog("     [listener is already registered]");
                throw sneakyThrow(new TooManyListenersException());
            }
            mErrorListener = l;
        }
        PathQuickLog.traseLogEnd(getClass().getSimpleName(), "setOnErrorListener");
    }

    /**
     * Unlike the other setters, this one declares TooManyListenersException, so callers must
     * handle it. It fails if either stop listener is already registered.
     */
    public void setOnStopListener(OnStopListener l)
        throws TooManyListenersException
    {
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "setOnStopListener");
        if (l == null) {
            PathQuickLog.warnLog("     [listener is null]");
            throw new IllegalArgumentException();
        }
        synchronized (mListenerLock) {
            if (mStopListener != null||mStopExecTimeListener != null) {
                PathQuickLog.warnLog("     [listener is already registered]");
                throw new TooManyListenersException();
            }
            mStopListener = l;
        }
        PathQuickLog.traseLogEnd(getClass().getSimpleName(), "setOnStopListener");
    }

    /**
     * Occupies the same slot as setOnStopListener; the duplicate case is thrown through
     * sneakyThrow and so is not declared.
     */
    public void setOnStopExecTimeListener(OnStopExecTimeListener l)
    {
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "setOnStopExecTimeListener");
        if (l == null) {
            PathQuickLog.warnLog("     [listener is null]");
            throw new IllegalArgumentException();
        }
        synchronized (mListenerLock) {
            if (mStopListener != null||mStopExecTimeListener != null) {
                PathQuickLog.warnLog("     [listener is already registered]");
                throw sneakyThrow(new TooManyListenersException());
            }
            mStopExecTimeListener = l;
        }
        PathQuickLog.traseLogEnd(getClass().getSimpleName(), "setOnStopExecTimeListener");
    }

    /// Sets the completed listener to receive a notification about the result of measurement with detailed result.
    ///
    public void setOnCompletedResultListener(OnCompletedResultListener l){
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "setOnCompletedResultListener");
        setSuperOnCompletedResultListener(l);
        PathQuickLog.traseLogEnd(getClass().getSimpleName(), "setOnCompletedResultListener");
    }

    /**
     * Common path for both completion setters: it rejects null, then, under mListenerLock, refuses
     * to overwrite an existing listener. Only uninitialize empties the slot.
     */
    private void setSuperOnCompletedResultListener(SuperOnCompletedListener l){
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "setSupeOnCompletedResultListener");
        if (l == null) {
            PathQuickLog.warnLog("     [listener is null]");
            throw new IllegalArgumentException();
        }
        synchronized (mListenerLock) {
            if (mCompletedListener != null) {
                PathQuickLog.warnLog("     [listener is already registered]");
                throw sneakyThrow(new TooManyListenersException());
            }
            mCompletedListener = l;
        }
         PathQuickLog.traseLogEnd(getClass().getSimpleName(), "setSupeOnCompletedResultListener");
    }

    /**
    * Sets PathQuickSession<br>
     * This method is used to set PathQuickSession for the operation of PathQuick.
     *
    */
    public void setPathQuickSession(PathQuickSession session) {
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "setPathQuickSession");

        // initialize must come first; otherwise this throws IllegalStateException.
        if (!mIsInitialized){
            PathQuickLog.warnLog("     [is not initialize]");
            throw new IllegalStateException();
        }
        // The session is stored before validation, so it stays set even when checkParameter
        // throws.
        mSession = session;
        checkParameter();
        PathQuickLog.traseLogEnd(getClass().getSimpleName(), "setPathQuickSession");
    }

    /**
    * Initializes PathQuick<br>
    */
    public void initialize() {
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "initialize");
        // Calling initialize a second time without uninitialize throws IllegalStateException.
        if (mIsInitialized) {
            PathQuickLog.warnLog("     [already initialized]");
            throw new IllegalStateException();
        }
        // If loading fails, the error is thrown before the next line runs, so mIsInitialized stays
        // false.
        System.loadLibrary("pathquick");
        mIsInitialized = true;
        PathQuickLog.traseLogEnd(getClass().getSimpleName(), "initialize");
    }

    /**
    * Starts PathQuick<br>
    */
    public void start() {
        PathQuickLog.traseLogStart(getClass().getSimpleName(), "start");

        // Holds mLock for the whole start so stop cannot interleave with a partly built thread.
        synchronized (mLock) {

            // Rejects a start before initialize and a second start. mSession must already be set
            // by setPathQuickSession, because its parameter is read next.
            if (!mIsInitialized || mStarted) {
                PathQuickLog.warnLog("     [is not initialize]");
                throw new IllegalStateException();
            }
            String licenseCode = mSession.getPathQuickParameter().getLicenseCode();
            byte[] activateInfo;

            try {
                // Any exception from License.getActivateInfo is wrapped in an unchecked
                // RuntimeException, so start declares nothing.
                activateInfo = License.getActivateInfo(mContext, licenseCode);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            if (activateInfo == null || activateInfo.length != LEN_ACTIVATE_INFO) {
                throw new RuntimeException("getActivateInfo failed.");
            }
            // The flag depends on the listener registered at this moment; a completion listener
            // registered after start does not change what the thread receives.
            int notifyResultFlag = 0;
            if (mCompletedListener instanceof PathQuick.OnCompletedResultListener) {
                notifyResultFlag = USE_NOTIFY_RESULT_FLAG;
            }

            mPathQuickThread = new PathQuickThread();
            mPathQuickThread.setParameters(mContext, mMode, mSession, mListener, notifyResultFlag, activateInfo);
            // If thread setup fails, start throws before mStarted is set, so the object stays not
            // started and start can be called again.
            if (!mPathQuickThread.initialize()) {
                throw new RuntimeException("PathQuickThread.initialize failed.");
            }
            mPathQuickThread.start();
            mStarted = true;
        }
    }

    /**
    * Stops PathQuick<br>
    */
    public void stop() {
        // Does nothing unless started, so repeated stop calls have no effect.
        synchronized (mLock) {
            if (mStarted) {
                final PathQuickEventListener listener = mListener;
                // Disables the shared event bridge before the thread is terminated.
                listener.setListenerDisable();
               if (mPathQuickThread != null) {
                    mPathQuickThread.terminate();
                }
                // Clearing the thread and the flag lets the next start build a fresh
                // PathQuickThread.
                mPathQuickThread = null;
                mStarted = false;
            }
        }
    }

    /**
    * Uninitializes PathQuick<br>
    */
    public void uninitialize() {
        // Requires an initialized and stopped object; a running session makes this throw
        // RuntimeException rather than stopping it.
        if (!mIsInitialized){
            throw new IllegalStateException();
        }
        if (mStarted){
            throw new RuntimeException("not stop session exists");
        }

        // The clear methods lock mListenerLock again; Java monitors are reentrant, so the nesting
        // is allowed.
        synchronized(mListenerLock) {
            clearOnCompletedListener();
            clearOnErrorListener();
            clearOnStopListener();
        }

         // mSession is not cleared, so after a new initialize, start reads the old session unless
         // setPathQuickSession replaces it.
         mIsInitialized = false;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // checked exception propagates unchanged without a throws clause. The method never
        // returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * As an inner class, its callbacks read the outer instance's listener fields directly; one
     * instance serves every start of this PathQuick.
     */
    private class PathQuickEventListenerImpl implements PathQuickEventListener {
        /**
         * Stays -1 until setChallengeNumber is called, and its current value appears in every
         * error message.
         */
        private int mChallengeNumber = -1;
        private boolean mIsEnable = true;

        public void setChallengeNumber(int challengeNumber) {
            mChallengeNumber = challengeNumber;
        }

        /**
         * Turns the int into a PathQuickError whose message ends with the challenge number; for
         * example, code 4 with challenge 7 gives connection timeout. (7).
         */
        public void onError(int error) {
            PathQuickError err = new PathQuickError();
            err.setCode(error,mChallengeNumber);

             if(mErrorListener != null) {
                 mErrorListener.onError(err);
            }
        }

        /**
         * Calls whichever stop listener is registered; at most one can be, because their setters
         * exclude each other.
         */
        public void onStop(int stopFlag, double execTime) {

            if(mStopListener != null) {
                mStopListener.onStop(stopFlag);
            }
            if(mStopExecTimeListener != null){
                mStopExecTimeListener.onStop(stopFlag,execTime);
            }
        }

        /**
         * Delivers the value only when the registered completion listener is a plain
         * OnCompletedListener; a result listener gets nothing here.
         */
        public void onNotifyBandwidth(double bandwidth) {
            synchronized (mListenerLock) {
                if (mCompletedListener != null && mCompletedListener instanceof OnCompletedListener) {
                    ((OnCompletedListener)mCompletedListener).onCompleted(bandwidth);
                }
            }
        }
        /**
         * Counterpart of onNotifyBandwidth for OnCompletedResultListener. Both run under
         * mListenerLock, so the user's onCompleted executes while holding that lock.
         */
        public void onNotifyResult(PathQuickResult result) {
            synchronized (mListenerLock) {
                if (mCompletedListener != null && mCompletedListener instanceof OnCompletedResultListener) {
                    ((OnCompletedResultListener)mCompletedListener).onCompleted(result);
                }
            }
        }

        /**
         * Set by stop; isListenerEnable reports this flag.
         */
        public void setListenerDisable() {
            mIsEnable = false;
        }

        public boolean isListenerEnable() {
            return mIsEnable;
        }
    }
}
