/*
 * Runs a circular reveal or hide on an Android view through a builder that show or hide returns.
 * startWithEndListener works out the circle's center and covering radius, creates the animator,
 * passes it to a start listener, and starts it. When the animation ends, or at once below API 21,
 * the target is set VISIBLE after a show or INVISIBLE after a hide, and then the end listener
 * runs. Static fields supply a default duration and fallback start listeners that every builder
 * shares.
 */
package animation.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public class CircularReveal {
	private static Long defaultDuration;
	private static StartListener showListener;
	private static StartListener hideListener;

	/**
	 * Falls back to 618 ms while defaultDuration is null.
	 */
	private static long getDefaultDuration() {
		return defaultDuration != null ? defaultDuration : 618;
	}

	public static RevealBuilder show(View view) {
		return new RevealBuilder(view, true);
	}

	public static RevealBuilder hide(View view) {
		return new RevealBuilder(view, false);
	}

	public static interface EndListener {
		public void onEnd();
	}

	public static interface StartListener {
		public void onStart(Animator anim);
	}

	public static class RevealBuilder {
		private View target, centerView;
		private boolean showing;
		private Point center;
		private long duration = getDefaultDuration();
		private StartListener listener;
		private EndListener endListener;
		private Float startRadius, endRadius;

		/**
		 * A show grows from radius 0 and a hide shrinks to radius 0; the other radius stays null
		 * until start fills it with the covering radius.
		 */
		public RevealBuilder(View target, boolean show) {
			this.target = target;
			showing = show;

			if (showing) {
				startRadius = (float) 0;
			} else {
				endRadius = (float) 0;
			}
		}

		/**
		 * Sets the final visibility, because the reveal animator only clips drawing and does not
		 * change visibility itself, then calls the end listener if one was given.
		 */
		private void onRevealFinished() {
			if (showing) {
				target.setVisibility(View.VISIBLE);
			} else {
				target.setVisibility(View.INVISIBLE);
			}
			if (endListener != null)
				endListener.onEnd();
		}

		public RevealBuilder setCenterView(View centerView) {
			this.centerView = centerView;
			return this;
		}

		public RevealBuilder setDuration(long duration) {
			this.duration = duration;
			return this;
		}

		public void start() {
			startWithEndListener(null);
		}

		@SuppressLint("NewApi")
		public void startWithEndListener(EndListener endListener) {
			this.endListener = endListener;
			// Circular reveal needs API 21; older devices only get the final visibility.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				onRevealFinished();
				return;
			}
			// The center is computed once and kept, so starting the same builder again reuses it
			// even if the layout has changed since.
			if (center == null) {
				if (centerView != null) {
					// Center of centerView, clamped into the target's bounds and made relative to the target.
					int[] locations = new int[2];
					centerView.getLocationInWindow(locations);
					int centerViewX = locations[0] + centerView.getWidth()
							/ 2;
					int centerViewY = locations[1] + centerView.getHeight()
							/ 2;
					target.getLocationInWindow(locations);
					// Example: a target at window x 100 with width 200 and a centerView whose
					// center is at x 500 gives min(max(100, 500), 300) = 300, so the center x
					// becomes 300 - 100 = 200.
					int targetX = Math.min(
							Math.max(locations[0], centerViewX), locations[0]
									+ target.getWidth());
					int targetY = Math.min(
							Math.max(locations[1], centerViewY), locations[1]
									+ target.getHeight());
					center = new Point(targetX - locations[0], targetY
							- locations[1]);
				} else {
					// The reveal takes its center in the target's own coordinates.
					center = new Point(target.getWidth() / 2, target.getHeight() / 2);
				}
			}
			// Distance from the center to the farthest corner, so the circle covers the whole view.
			int xRadius = Math.max(center.x, target.getWidth() - center.x);
			int yRadius = Math.max(center.y, target.getHeight() - center.y);
			// Example: a 200 by 100 target centered at (100, 50) gives sqrt(100*100 + 50*50) ≈
			// 111.8, truncated to 111, plus 1 = 112.
			int radius = (int) Math.sqrt(xRadius * xRadius + yRadius * yRadius) + 1;

			if (showing) {
				if (endRadius == null) {
					endRadius = radius + 0f;
				}
			} else {
				if (startRadius == null) {
					startRadius = radius + 0f;
				}
			}
			Animator animator = ViewAnimationUtils.createCircularReveal(target,
					center.x, center.y, startRadius, endRadius);
			// The target is made visible before the animation starts so that a hide has content to
			// shrink and a show draws inside the growing circle.
			target.setVisibility(View.VISIBLE);
			animator.setDuration(duration);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					onRevealFinished();
				}
			});
			// Without a per-builder listener, the static listener for this direction is used; it
			// receives the animator before start() so it can still change it.
			if (listener == null) {
				if (showing) {
					listener = showListener;
				} else {
					listener = hideListener;
				}
			}
			if (listener != null) {
				listener.onStart(animator);
			}
			animator.start();
		}

	}
}
