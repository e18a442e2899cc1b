/*
 * Callback contract: implementers receive a FrameInfo through onFrame.
 */
package app.listener;

import frame.FrameInfo;

public interface FrameListener {
    public void onFrame(FrameInfo frameInfo);
}
