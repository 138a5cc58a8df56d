/*
 * Drives horizontal swipe-to-dismiss for a view under a SwipeDismissBehavior. Capture records the
 * pointer and the starting left edge, and the fade, clamp and release callbacks all measure
 * against that edge. Release clears the pointer so that a new gesture can be captured. On release
 * the view either settles back or targets one full width off to a side. Drag state changes pause
 * or restore the timeout of the TransientBar held by the behavior's listener.
 */
package material.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dismiss.DismissListener;

import drag.DragCallback;

import views.ViewAnimation;
import views.ViewDirection;

import app.camera.SuspendFunction;

import snackbar.BarManager;
import snackbar.TransientBar;

public final class DismissDragCallback extends DragCallback {
	public final SwipeDismissBehavior<?> behavior;

	/**
	 * Holds the tracked pointer, or -1 when none is tracked; tryCaptureView accepts any pointer
	 * only while this is -1.
	 */
	public int id;

	public int initialLeft;

	public DismissDragCallback( SwipeDismissBehavior<?> behavior ) {
		this.behavior = behavior;
		this.id = -1;
	}

	@Override
	public final boolean tryCaptureView( View child, int pointerId ) {
		return ( this.id == -1 || this.id == pointerId ) && this.behavior.w( child );
	}

	@Override
	public final void onViewCaptured( View capturedChild, int activePointerId ) {
		this.id = activePointerId;
		this.initialLeft = capturedChild.getLeft();
		final ViewParent parent = capturedChild.getParent();

		if ( parent != null ) {
			this.behavior.V = true;
			parent.requestDisallowInterceptTouchEvent( true );
			this.behavior.V = false;
		}
	}

	@Override
	public final void onViewDragStateChanged( int state ) {
		final DismissListener listener = this.behavior.T;
		if ( listener == null ) return;

		if ( state == 0 ) BarManager.getInstance().restoreTimeout( ( (TransientBar) listener.target ).managerCallback );
		else if ( state == 1 || state == 2 ) BarManager.getInstance().pauseTimeout( ( (TransientBar) listener.target ).managerCallback );
	}

	@Override
	public final void onViewPositionChanged( View child, int left, int top ) {
		// Both values are distances, not alphas. With width 200, Y 0.5 and Z 1.0 they are 100 and
		// 200, so a 150 drag gives alpha 1 - 50/100 = 0.5.
		final float startAlpha = child.getWidth() * this.behavior.Y;
		final float endAlpha = child.getWidth() * this.behavior.Z;
		final float distance = Math.abs( left - this.initialLeft );

		if ( distance <= startAlpha ) child.setAlpha( 1 );
		else if ( distance >= endAlpha ) child.setAlpha( 0 );
		else
			child.setAlpha( Math.min( Math.max( 0, 1
					- ( ( distance - startAlpha ) / ( endAlpha - startAlpha ) ) ), 1 ) );
	}

	@Override
	public final int clampViewPositionHorizontal( View child, int left ) {
		final boolean isRtl = ViewDirection.getLayoutDirection( child ) == View.LAYOUT_DIRECTION_RTL;
		int min, max;

		// W 0 allows movement one width toward the trailing side only (right in LTR, left in RTL),
		// W 1 allows the mirror, and any other value allows both ways. For example, with
		// initialLeft 0, width 300, W 0 and LTR, -50 clamps to 0 and 400 clamps to 300.
		if ( this.behavior.W == 0 ) {
			if ( isRtl ) {
				min = this.initialLeft - child.getWidth();
				max = this.initialLeft;
			} else {
				min = this.initialLeft;
				max = this.initialLeft + child.getWidth();
			}
		} else if ( this.behavior.W == 1 ) {
			if ( isRtl ) {
				min = this.initialLeft;
				max = this.initialLeft + child.getWidth();
			} else {
				min = this.initialLeft - child.getWidth();
				max = this.initialLeft;
			}
		} else {
			min = this.initialLeft - child.getWidth();
			max = this.initialLeft + child.getWidth();
		}

		return Math.min( Math.max( min, left ), max );
	}

	@Override
	public final int clampViewPositionVertical( View child, int top ) {
		return child.getTop();
	}

	@Override
	public final int getViewHorizontalDragRange( View child ) {
		return child.getWidth();
	}

	@Override
	public final void onViewReleased( final View child, float xVel, float yVel ) {
		this.id = -1;
		final int childWidth = child.getWidth();
		int targetLeft;
		boolean dismiss = false;

		if ( xVel != 0 ) {
			final boolean isRtl = ViewDirection.getLayoutDirection( child ) == View.LAYOUT_DIRECTION_RTL;

			// On a fling, W 2 always dismisses, W 0 dismisses only toward the trailing side, W 1
			// only toward the leading side, and any other W settles back.
			if ( this.behavior.W != 2
					&& ( this.behavior.W == 0
							? isRtl ? xVel >= 0 : xVel <= 0
							: this.behavior.W != 1 || ( isRtl ? xVel <= 0 : xVel >= 0 ) ) ) {
				targetLeft = this.initialLeft;
			} else {
				dismiss = true;
				targetLeft = xVel < 0
						? this.initialLeft - childWidth
						: child.getLeft() >= this.initialLeft
								? this.initialLeft + childWidth
								: this.initialLeft - childWidth;
			}
		} else {
			final int offset = child.getLeft() - this.initialLeft;
			// Without a fling, the view dismisses once it has moved at least width times X. For
			// example, width 200 and X 0.5 give a threshold of 100, so an offset of -120 dismisses
			// toward initialLeft - 200.
			final int threshold = Math.round( child.getWidth() * this.behavior.X );

			if ( Math.abs( offset ) >= threshold ) {
				dismiss = true;

				targetLeft = xVel < 0
						? this.initialLeft - childWidth
						: child.getLeft() >= this.initialLeft
								? this.initialLeft + childWidth
								: this.initialLeft - childWidth;
			} else targetLeft = this.initialLeft;
		}

		if ( this.behavior.S.q( targetLeft, child.getTop() ) ) {
			ViewAnimation.postOnAnimation( child, new SuspendFunction( this.behavior, child, dismiss ) );
		} else if ( dismiss && this.behavior.T != null ) {
			this.behavior.T.onDismiss( child );
		}
	}
}
