/*
 * Translates raw numeric errors into the public codes of the SDK and turns a public code into
 * readable text. convErr maps known raw values to a CODE_ value and logs a message id for each.
 * setCode stores a code with its text and appends the challenge number in parentheses. PathQuick's
 * event bridge builds one instance per onError call through setCode.
 */
package com.zenlabex.nc7kne;

public class PathQuickError {
    public static final int CODE_E1=-1;
    public static final int CODE_E2=-2;
    public static final int CODE_W1=1;
    public static final int CODE_W2=2;
    public static final int CODE_W3=3;
    public static final int CODE_W4=4;
    public static final int CODE_W5=5;
    public static final int CODE_W6=6;
    public static final int CODE_W7=7;
    public static final int CODE_W9=9;
    public static final int CODE_W15=15;
    public static final int CODE_W25=25;

    private int code;
    private String message;

    private static final String MSG_E1="license error.";
    private static final String MSG_E2="version error.";
    private static final String MSG_W1="connection error.";
    private static final String MSG_W2="server busy.";
    private static final String MSG_W3="communication error.";
    private static final String MSG_W4="connection timeout.";
    private static final String MSG_W5="request timeout.";
    private static final String MSG_W6="internal error.";
    private static final String MSG_W7="invalid message from server.";
    private static final String MSG_W9="Server is currently unavailable due to maintenance. Please come back later.";

    /**
     * Raw values recognized by convErr; a value from this group with no case, such as ACK_ERR_4,
     * falls to the default of 6.
     */
    public static final int ACK_ERR_1 = -1001;
    public static final int ACK_ERR_2 = -1002;
    public static final int ACK_ERR_3 = -1003;
    public static final int ACK_ERR_4 = -1004;
    public static final int ACK_ERR_5 = -1005;
    public static final int ACK_ERR_6 = -1006;
    public static final int ACK_ERR_7 = -1007;
    public static final int ACK_ERR_9 = -1009;
    public static final int DISCONNECT_TIMEOUT_ERR = -3002;
    public static final int NAT_TRAVERSAL_ACK_TIMEOUT_ERR =-3001;
    public static final int LICENCE_ERR = -2001;

    private static final int ECONNREFUSED = -61 * 1  -50; //connection refused
    private static final int ETIMEDOUT = -110; //connection timeout
    /**
     * Package-visible, unlike its neighbours, so other classes in the package can refer to it.
     */
    static final int ETIME = -61 * 1 -1; // recv timeout
    private static final int EPIPE = -61 * 0 -32; // connection disconnect
    private static final int EBADMSG = -61 * 1 -13; //invalid msg from server

    /**
     * Unlisted raw values return 6, the internal error code. Several raw values share one code:
     * ECONNREFUSED and ACK_ERR_2 both give 1, and ACK_ERR_5, ACK_ERR_6 and LICENCE_ERR all give
     * -1.
     */
    public static int convErr(int error){

        int ret = 6; // PathQuick Error Code:6 internal error

        switch(error){
            case ECONNREFUSED:
            case ACK_ERR_2:
                PathQuickLog.processLog(PathQuickLog.MSG_JW001);
                ret=1;
                break;

            case ACK_ERR_1:
                PathQuickLog.processLog(PathQuickLog.MSG_JI004);
                ret=2;
                break;

            case EPIPE:
                PathQuickLog.processLog(PathQuickLog.MSG_JW001);
                ret=3;
                break;

            case ETIMEDOUT:
                PathQuickLog.processLog(PathQuickLog.MSG_JW001);
                ret=4;
                break;

            case ETIME:
                PathQuickLog.processLog(PathQuickLog.MSG_JW001);
                ret=5;
                break;

            case ACK_ERR_6:
            case ACK_ERR_5:
            case LICENCE_ERR:
                PathQuickLog.processLog(PathQuickLog.MSG_JI002);
                ret=-1;
                break;

            case ACK_ERR_7:
                PathQuickLog.processLog(PathQuickLog.MSG_JI003);
                ret=-2;
                break;

            case ACK_ERR_9:
                PathQuickLog.processLog(PathQuickLog.MSG_JI005);
                ret=9;
                break;
            case EBADMSG:
            case ACK_ERR_3:
                PathQuickLog.processLog(PathQuickLog.MSG_JW003);
                ret=7;
                break;
            case NAT_TRAVERSAL_ACK_TIMEOUT_ERR:
                PathQuickLog.processLog(PathQuickLog.MSG_JW001);
                ret=15;
                break;
            case DISCONNECT_TIMEOUT_ERR:
                PathQuickLog.processLog(PathQuickLog.MSG_JW001);
                ret=25;
                break;
        }

        return ret;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Sets the code and its text, then appends the challenge number. For example, setCode(15, 3)
     * yields request timeout. (3), because 15 and 25 reuse the request timeout text. Codes with no
     * case get only the suffix.
     */
    public void setCode(int code,int challengeNumber) {
        this.code = code;
        switch(code){
            case CODE_E1:
                message = MSG_E1;
                break;
            case CODE_E2:
                message = MSG_E2;
                break;
            case CODE_W1:
                message = MSG_W1;
                break;
            case CODE_W2:
                message = MSG_W2;
                break;
            case CODE_W3:
                message = MSG_W3;
                break;
            case CODE_W4:
                message = MSG_W4;
                break;
            case CODE_W5:
                message = MSG_W5;
                break;
            case CODE_W6:
                message = MSG_W6;
                break;
            case CODE_W7:
                message = MSG_W7;
                break;
            case CODE_W9:
                message = MSG_W9;
                break;
            case CODE_W15:
                message = MSG_W5;
                break;
            case CODE_W25:
                message = MSG_W5;
                break;
            default:
                message = "";
        }
        message = message + " (" + challengeNumber + ")";
    }

    /**
     * Replaces the composed text, including the challenge-number suffix.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
