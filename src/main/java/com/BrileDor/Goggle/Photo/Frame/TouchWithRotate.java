/*
 * Keeps one Matrix and rebuilds it on every move from savedMatrix, the state captured when the
 * current gesture began, so each move replaces the previous one instead of adding to it. One
 * finger enters DRAG and translates by the offset from start. A second finger enters ZOOM and
 * records the spacing, angle and midpoint. Each move then scales by the spacing ratio and rotates
 * by the angle change about that midpoint.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

/**
 * Moves the photo with one finger; zooms and rotates it with two, through the ImageView's matrix.
 */
public class TouchWithRotate implements OnTouchListener {
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	private int mode = NONE;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Spacing and angle between the two fingers at the moment the second finger went down.
	 */
	private float oldDist, oldRotation;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			oldRotation = rotation(event);
			savedMatrix.set(matrix);
			mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			mode = ZOOM;
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture, so the remaining finger moves nothing until the
		// next ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				matrix.set(savedMatrix);
				float scale = spacing(event) / oldDist;
				matrix.postScale(scale, scale, mid.x, mid.y);
				// For example, fingers at (100,100) and (200,100) moving to (100,100) and
				// (100,300) double the spacing from 100 to 200 and turn the line from 0 to 90
				// degrees, giving scale 2 and a 90-degree rotation about (150,100).
				matrix.postRotate(rotation(event) - oldRotation, mid.x, mid.y);
			}
			break;
		}
		view.setImageMatrix(matrix);
		// Returning true consumes each event, so the view keeps receiving the rest of the gesture.
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private float rotation(MotionEvent event) {
		double x = event.getX(1) - event.getX(0);
		double y = event.getY(1) - event.getY(0);
		// atan2 gives the angle of the line from finger 0 to finger 1, in degrees between -180 and
		// 180.
		return (float) Math.toDegrees(Math.atan2(y, x));
	}
}
