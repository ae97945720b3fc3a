// Stand-in for the unserved Megvii face-liveness SDK: the type of its network answers.
// The app only passes it along (ResponseCallback), so it carries nothing.
package com.megvii.livenesslib.network;

/** An answer from the liveness service; the app reads no member of it. */
public class BaseResponse {
}
