/*
 * Stand-in for the Mintegral SDK: a frame of campaigns. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mintegral.msdk.out;

public class Frame {
}
