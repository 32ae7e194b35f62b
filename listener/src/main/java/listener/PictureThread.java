package listener;

import view.PictureFrame;

/**
 * Picture display thread.
 */
class PictureThread extends Thread {

	/**
	 * The picture frame.
	 */
	PictureFrame pframe;

	/**
	 * Shows a picture frame and sleeps for one millisecond.
	 */
	public void run() {
		// The frame is created and shown on this thread, which ends after a one-millisecond pause.
		pframe = new PictureFrame();		
        pframe.setVisible(true);
		try {
			Thread.sleep(1);
		} catch (InterruptedException exc) {
		}
	}
}
