/*
 * A RecyclerView subclass that sends programmatic scrolls to a nested scrolling parent first,
 * declines move gestures that run across its single scroll axis so other views can take them, and
 * refuses DefaultItemAnimator instances by logging and installing no animator. It keeps its own
 * copy of the registered item touch listeners, updated in j and g0, and while that copy is
 * non-empty interception falls back to the default handling. The companion builds a layout
 * description through createLayout.
 */
package com.google.android.apps.gmm.base.components.gmmrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.navigation.internal.acf.h
import com.google.android.libraries.navigation.internal.acf.j
import com.google.android.libraries.navigation.internal.g.a
import com.google.android.libraries.navigation.internal.viewmodel.af
import com.google.android.libraries.navigation.internal.viewmodel.ag
import com.google.android.libraries.navigation.internal.viewmodel.da
import com.google.android.libraries.navigation.internal.viewmodel.n
import com.google.android.libraries.navigation.internal.oe.f
import com.google.android.libraries.navigation.internal.oe.m
import com.google.android.libraries.navigation.internal.og.e
import com.google.android.libraries.navigation.internal.og.g
import java.util.ArrayList
import kotlin.math.abs
import unnamed.DefaultItemAnimator
import unnamed.NestedScrollSupport
import unnamed.OnItemTouchListener

open class GmmRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

  /**
   * Position of the last ACTION_DOWN, the origin for move deltas in onInterceptTouchEvent; nothing
   * resets it on up or cancel.
   */
  var lastTouchX = 0f
  var lastTouchY = 0f

  init {
    // Goes through the overridden setItemAnimator, so the view starts with no item animator.
    setItemAnimator(null)
  }

  /**
   * Only its emptiness is read, in onInterceptTouchEvent; ArrayList allows duplicates, so adding
   * one listener twice needs two g0 calls to empty it.
   */
  val itemTouchListeners = ArrayList<OnItemTouchListener>()

  final override fun j(listener: OnItemTouchListener) {
    super.j(listener)
    itemTouchListeners.add(listener)
  }

  /**
   * Both n0 and scrollBy pass their deltas through scrollWithNesting, so the base implementation
   * receives only what a nested parent left unconsumed.
   */
  final override fun n0(x: Int, y: Int) {
    scrollWithNesting(x, y) { dx, dy ->
      super.n0(dx, dy)
    }
  }

  final override fun scrollBy(x: Int, y: Int) {
    scrollWithNesting(x, y) { dx, dy ->
      super.scrollBy(dx, dy)
    }
  }

  final override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    // Use the default handling while item touch listeners are registered.
    if (itemTouchListeners.isNotEmpty()) {
      return super.onInterceptTouchEvent(event)
    }
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        lastTouchX = event.x
        lastTouchY = event.y
      }
      MotionEvent.ACTION_MOVE -> {
        // A null layout manager, or one scrolling both ways or neither, sets both flags false, so
        // no move gesture is declined.
        val hasScrollableParentHorizontally = getLayoutManager()?.let {
          it.canScrollHorizontally() && !it.canScrollVertically()
        } ?: false
        val hasScrollableParentVertically = getLayoutManager()?.let {
          !it.canScrollHorizontally() && it.canScrollVertically()
        } ?: false
        // Example: vertical-only layout, down at (100,100), move to (130,110): deltaX 30 > deltaY
        // 10, so interception returns false.
        val deltaX = abs(lastTouchX - event.x)
        val deltaY = abs(lastTouchY - event.y)
        // Leave gestures across the only scroll direction to other views.
        if (hasScrollableParentHorizontally && deltaX < deltaY) {
          return false
        }
        if (hasScrollableParentVertically && deltaX > deltaY) {
          return false
        }
      }
    }
    return super.onInterceptTouchEvent(event)
  }

  final override fun setItemAnimator(animator: RecyclerView.ItemAnimator?) {
    // Any other animator, including null, is passed through unchanged; a DefaultItemAnimator is
    // logged through injectedClassKey and replaced with null.
    if (animator is DefaultItemAnimator) {
      (injectedClassKey.e(com.google.android.libraries.navigation.internal.yv.a.a).H(1) as h).t(
        "Do not pass an instance of `DefaultItemAnimator` to `setItemAnimator`. See b/380192164",
      )
      super.setItemAnimator(null)
    } else {
      super.setItemAnimator(animator)
    }
  }

  final override fun g0(listener: OnItemTouchListener) {
    itemTouchListeners.remove(listener)
    super.g0(listener)
  }

  // Offers the scroll to a nested scrolling parent before scrolling this view.
  fun scrollWithNesting(
    x: Int,
    y: Int,
    doScroll: (x: Int, y: Int) -> Unit,
  ) {
    // Nested scrolling is used only if it is enabled and the parent accepts the start; axes come
    // from non-zero deltas, e.g. x=0, y=40 requests only the vertical axis.
    val usingNestedScroll = NestedScrollSupport.isNestedScrollingEnabled(this) &&
      NestedScrollSupport.startNestedScroll(
        this,
        (if (x != 0) SCROLL_AXIS_HORIZONTAL else SCROLL_AXIS_NONE)
          or (if (y != 0) SCROLL_AXIS_VERTICAL else SCROLL_AXIS_NONE),
      )
    var dx = x
    var dy = y
    if (usingNestedScroll) {
      // The parent writes what it took into consumed; e.g. dy=40 with consumed[1]=15 leaves 25 for
      // this view.
      val consumed = intArrayOf(0, 0)
      NestedScrollSupport.dispatchNestedPreScroll(this, dx, dy, consumed, null)
      dx -= consumed[0]
      dy -= consumed[1]
    }
    doScroll(dx, dy)
    // Stops only a nested scroll that was started, so each successful start is paired with one
    // stop.
    if (usingNestedScroll) {
      NestedScrollSupport.stopNestedScroll(this)
    }
  }

  companion object {
    @JvmField
    val injectedClassKey: j =
      j.d("com.google.android.apps.gmm.base.components.gmmrecyclerview.GmmRecyclerView")

    @JvmStatic
    fun createLayout(
      layoutItems: da,
      vararg ms: m,
    ): f {
      // Returns an f built from a.a and two m entries, one made from bindingArgs after they are
      // passed to ag.a and one wrapping layoutItems; the caller's ms are then applied through e
      // before the layout is returned.
      val layoutId = a.a
      val bindingArgs = arrayOf<Any>(1)
      ag.a(bindingArgs)
      val layout = f(
        layoutId,
        arrayOf<m>(
          g.c(e(*bindingArgs)),
          af.Z(
            n(
              layoutItems,
            ),
          ),
        ),
      )
      layout.e(*ms)
      return layout
    }
  }
}
