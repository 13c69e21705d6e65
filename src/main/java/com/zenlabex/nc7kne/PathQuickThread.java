/*
 * Runs one network bandwidth measurement on its own thread by passing the session's settings to
 * native code through an integer descriptor. setParameters must come first, then initialize opens
 * the descriptor, then the thread runs, and terminate stops and closes it. run connects, stores
 * the activation answer through License, then starts native_up_start when mode is 1 and
 * native_down_start otherwise. It reports the outcome to the listener through onError and onStop.
 * The two notification methods set mIsReceived, and run reads that flag to judge one return code.
 */
package com.zenlabex.nc7kne;

import android.content.Context;

class PathQuickThread extends Thread {

    /**
     * Status codes passed to the listener's onStop: 0 for a normal end and -1 for a failed one.
     */
    private final int RESULT_STOP_OK = 0;

    private final int RESULT_STOP_NG = -1;

    private Context mContext = null;

    /**
     * Stays -1 until initialize succeeds, and every native call takes this value.
     */
    private int mDescriptor = -1;

    private int mMode = -1;

    private PathQuickSession mSession = null;

    private PathQuickEventListener mListener = null;

    /**
     * Passed unchanged to native_open.
     */
    private int mResultType = 0;

    /**
     * Set by either notification method; run reads it to decide whether rc -3002 in mode 1 still
     * counts as a normal end.
     */
    private boolean mIsReceived = false;

    /**
     * Sent to native_connect as the activation key.
     */
    private byte[] mActivateInfo = null;


    private native int native_up_start( int aDescriptor );
    private native int native_down_start( int aDescriptor );
    private native void native_close( int aDescriptor );
    private native void native_stop( int aDescriptor );
    private native int native_connect( int aDescriptor, String aIpAddress, String aIpv6Address, int aDestinationControlPort, int aTrainPort, int aTimeout, byte[] aActivateKey, byte[] aActivateResult, int [] aChallengeNumber );
    private native double native_get_exec_time( int aDescriptor );
    private native int native_open( int aMode, int aInterarrivalPacketNumber, int aInitialPacketSize, int aInterarrivalPacketSize, double aSendPacketInterval, double aEstimateInterval, double aDuration, int aResultType ) ;

    /**
     * The initialization which does a thread of network bandwidth measurement.
     * Uses the values given by setParameters.
     * @return     Result
     */
    public boolean initialize() {
        mDescriptor = -1;
        // mSession must already be set through setParameters, or this throws NullPointerException.
        // Parameter fields that were never set are passed as their defaults (-1, or 15 for
        // timeout).
        mDescriptor = native_open(
                mMode,
                mSession.getPathQuickParameter().getInterarrivalPacketNumber(),
                mSession.getPathQuickParameter().getInitialPacketSize(),
                mSession.getPathQuickParameter().getIncrementPacketSize(),
                mSession.getPathQuickParameter().getSendPacketInterval(),
                mSession.getPathQuickParameter().getEstimateInterval(),
                mSession.getPathQuickParameter().getDuration(),
                mResultType
        );
        // A negative descriptor from native_open means the open failed.
        return (mDescriptor >= 0) ? true : false;

    }

    /**
     * Notifying when a measurement result is calculated.
     * @param result Bandwidth measurement result
     */
    public void onNotifyResult(PathQuickResult result) {
        mIsReceived = true;
        mIsReceived = true;
        if( mListener != null )
        {
            // In mode 1 a result reaches the listener only while isListenerEnable is true; in any
            // other mode it always reaches it.
            if( mMode == 1 )
            {
                if(mListener.isListenerEnable())
                    mListener.onNotifyResult(result);
            }
            else
            {
                mListener.onNotifyResult(result);
            }
        }
    }

    /**
     * Notifying a measured bandwidth.
     * @param aBand Bandwidth
     */
    public void onReceiveMeasurement( double aBand ) {
        mIsReceived = true;
        if( mListener != null )
        {
            if( mMode == 1 )
            {
                // Uses the same mode 1 gate as onNotifyResult.
                if( mListener.isListenerEnable() )
                    mListener.onNotifyBandwidth( aBand );
            }
            else
            {
                mListener.onNotifyBandwidth( aBand );
            }
        }
    }

    /**
     * A thread is started and network bandwidth measurement is started.
     */
    @Override
    public void run()
    {
            // A one-element array lets native_connect hand back the challenge number as an
            // out-parameter.
            int[] challengeNumber = { -1 };
            String license = mSession.getPathQuickParameter().getLicenseCode();
            // A 16-byte buffer that native_connect fills with the activation answer, which is then
            // stored through License.
            byte[] activateAns = new byte[16];

            String ipv4Addr = mSession.getDestinationIPAddress();
            // native_connect always takes both address strings, so a missing address is sent as an
            // empty string.
            if( ipv4Addr == null ) ipv4Addr = "";

            String ipv6Addr = mSession.getDestinationIPv6Address();
            if( ipv6Addr == null ) ipv6Addr = "";

            int result = native_connect(
                    mDescriptor,
                    ipv4Addr,
                    ipv6Addr,
                    mSession.getDestinationPort(),
                    mSession.getTrainPort(),
                    mSession.getPathQuickParameter().getTimeout(),
                    mActivateInfo,
                    activateAns,
                    challengeNumber
            );
            // run uses mListener without a null check, so a listener must be supplied through
            // setParameters.
            mListener.setChallengeNumber( challengeNumber[0] );

            // A result of 1 ends the thread with no listener callback.
            if( result == 1) {
                return;
            } else if(result < RESULT_STOP_OK){
                // result < RESULT_STOP_OK means session connect process fails.
                if(result == -1005 || result == -1006){
                    // For -1005 and -1006 the answer is still stored. A failure here is ignored,
                    // so the error reported below is the connect code.
                    try {
                        License.registActivateResult( mContext, license, activateAns );
                    } catch (Exception ex) {
                        // onError() not raised.
                    }
                }
                mListener.onError( PathQuickError.convErr(result) );
                mListener.onStop(RESULT_STOP_NG, 0.0);
                return;
            }else{
                // session connect process succeeded.
                try {
                    // After a successful connect, a failure to store the activation answer ends
                    // the run with onError(-1) and a failed stop.
                    License.registActivateResult( mContext, license, activateAns );
                } catch (Exception ex) {
                    mListener.onError( -1 );
                    mListener.onStop(RESULT_STOP_NG, 0.0);
                    return;
                }
            }

            int rc = RESULT_STOP_OK;
            double exec_time;
            // The two modes read rc differently. In mode 1, 0 stops normally and 1 is silent; in
            // other modes, 0 is silent and 1 stops normally.
            if( mMode == 1 )
            {
                rc = native_up_start(mDescriptor);
                exec_time = native_get_exec_time(mDescriptor);
                if(rc == 0)
                    mListener.onStop(RESULT_STOP_OK,exec_time);
                else if(rc == 1)
                {
                    // no notification
                }
                else if(rc == -3002)
                {
                    // An rc of -3002 counts as a normal end only if at least one notification
                    // arrived first.
                    if(mIsReceived)
                    {
                        mListener.onStop(RESULT_STOP_OK,exec_time);
                    }
                    else
                    {
                        mListener.onError(PathQuickError.convErr(rc));
                        mListener.onStop(RESULT_STOP_NG,exec_time);
                    }
                }
                else
                {
                    mListener.onError(PathQuickError.convErr(rc));
                    mListener.onStop(RESULT_STOP_NG,exec_time);
                }
            }
            else
            {
                rc = native_down_start(mDescriptor);
                exec_time = native_get_exec_time(mDescriptor);
                if(rc == 0)
                {
                    // no notification
                }
                else if(rc == 1)
                    mListener.onStop(RESULT_STOP_OK,exec_time);
                else
                {
                    mListener.onError(PathQuickError.convErr(rc));
                    mListener.onStop(RESULT_STOP_NG,exec_time);
                }
            }

    }

    /**
     * The values used by the measurement thread are set.
     * @param context Context
     * @param mode Measurement pattern(Transmission/reception)
     * @param session Measurement session
     * @param listener Event listener
     * @param resultType Result type
     * @param activateInfo Activation information
     */
    public void setParameters(Context context, int mode, PathQuickSession session, PathQuickEventListener listener, int resultType,byte[] activateInfo)
    {
        mContext = context;
        mMode = mode;
        mSession = session;
        mListener = listener;
        mResultType = resultType;
        mActivateInfo = activateInfo;
    }

    /**
     * Processing to make it nonresident down for the thread which does a thread of network bandwidth measurement
     * is performed.
     */
    public void terminate()
    {
        // The stop is sent before join. native_close runs only after join has returned or been
        // interrupted, so the descriptor stays open while run may still use it.
        native_stop(mDescriptor);
        if (isAlive()) {
            try {
				join();
			} catch (InterruptedException e) {
                //Do nothing.
			}
		}
        native_close(mDescriptor);
    }
}
