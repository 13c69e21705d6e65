/*
 * Collects top-level helpers that other code calls directly: walks over a modifier node chain that
 * find or visit nodes sharing the caller's traverseKey and runtime class, in-place sorts of int
 * arrays, a reader that locates a metadata block inside a mapped buffer, and small adapters for
 * auth, listener, canvas, process and view APIs. The three node walks share one pattern: only
 * nodes whose kindSet has the 0x40000 bit are inspected, and BaseConfig delegates with that bit
 * are expanded through a MutableStack drained by NodeChainHelper.popNode. radixSort hands small
 * buckets to quickSort, and the quicksorts rely on the medianOfThree functions and swapRanges. The
 * only top-level vars are the three reflection fields that setReorderBarrier fills on its first
 * call below API 28.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzafq
import com.google.android.gms.internal.firebase_auth_api.zzagq
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.WeakHashMap
import java.util.concurrent.Executor
import kotlin.math.min

@JvmField
val RESUME_TOKEN = MarkerToken("RESUME_TOKEN", 1)

/**
 * EMPTY_INT_ARRAY and SECOND_EMPTY_INT_ARRAY have the same contents but are distinct objects, so
 * an === check tells them apart.
 */
@JvmField
val EMPTY_INT_ARRAY = IntArray(0)

@JvmField
val SECOND_EMPTY_INT_ARRAY = IntArray(0)

// "015\0"
@JvmField
val VERSION_015 = byteArrayOf(48, 49, 53, 0)

// "010\0"
@JvmField
val VERSION_010 = byteArrayOf(48, 49, 48, 0)

// "009\0"
@JvmField
val VERSION_009 = byteArrayOf(48, 48, 57, 0)

// "005\0"
@JvmField
val VERSION_005 = byteArrayOf(48, 48, 53, 0)

// "001\0"
@JvmField
val VERSION_001 = byteArrayOf(48, 48, 49, 0)

// "001\0"
@JvmField
val OTHER_VERSION_001 = byteArrayOf(48, 48, 49, 0)

// "002\0"
@JvmField
val VERSION_002 = byteArrayOf(48, 48, 50, 0)

@JvmField
val APP_SET_ID_FEATURE = ApiFeature("app_set_id", 1L)

/**
 * Single-element array holding APP_SET_ID_FEATURE, for code that takes an array of features.
 */
@JvmField
val APP_SET_ID_FEATURES = arrayOf(APP_SET_ID_FEATURE)

/**
 * Walks from sc toward the root and calls function on every node that has the same traverseKey and
 * runtime class as sc. It stops as soon as function returns false. Within each ItemList it follows
 * child links and expands BaseConfig delegates, then moves to the parent ItemList and restarts
 * from that coordinator's tail. If sc is unattached, ThrowHelper.illegalState is called before any
 * link is read.
 */
fun visitAncestorNodes(sc: GestureParams, function: (GestureParams) -> Boolean): Unit {
    val node = sc as ModifierNodeBase;
    if(!node.headNode.isAttached) {
        ThrowHelper.illegalState("visitAncestors called on an unattached node");
    };

    // The first chain starts at headNode.child, so sc's headNode itself is never passed to
    // function.
    var current = node.headNode.child;
    val coordinator = NodeChainHelper.coordinatorOf(sc);

    var layoutNode2: ItemList? = coordinator;
    while(layoutNode2 != null) {
        // If the head's aggregateChildKindSet lacks the 0x40000 bit, no node of this ItemList is
        // examined and the walk moves on to the parent.
        if((layoutNode2.nodeCoordinator.head.aggregateChildKindSet and 0x40000) != 0) {
            while(current != null) {
                if((current.kindSet and 0x40000) != 0) {
                    var found: MutableStack<ModifierNodeBase>? = null
                    var node2: ModifierNodeBase? = current

                    // Expands one chain node into the nodes to test. node2 is the node itself, a
                    // lone matching delegate or the next entry taken from found, and the loop ends
                    // when popNode yields null.
                    while (node2 != null) {
                        if (node2 is GestureParams) {
                            val element = node2 as GestureParams
                            // Verify that the found key matches the key of the element
                            // and that the found value matches the type of the element.
                            val shouldContinue = if ((sc.traverseKey == element.traverseKey) && (sc::class == element::class)) {
                                function.invoke(element)
                            } else {
                                true
                            }

                            // A false result ends the whole walk, including all remaining
                            // ancestors. A node whose key or class differs is passed over as if
                            // function had returned true.
                            if (!shouldContinue) {
                                return
                            }
                        } else if ((node2.kindSet and 0x40000) != 0 && node2 is BaseConfig) {
                            // A BaseConfig with the 0x40000 bit is not tested itself. Its delegate
                            // list, linked through sibling, is scanned for entries that also carry
                            // the bit.
                            val config = node2 as BaseConfig
                            var childCount = 0
                            var delegate: ModifierNodeBase? = config.delegate

                            while (delegate != null) {
                                if ((delegate.kindSet and 0x40000) != 0) {
                                    childCount++

                                    if (childCount == 1) {
                                        // The first matching delegate simply replaces node2, so a
                                        // single delegate needs no stack allocation.
                                        node2 = delegate as ModifierNodeBase?
                                    } else {
                                        // From the second matching delegate on, a 16-slot
                                        // MutableStack is created lazily. The delegate held in
                                        // node2 is moved onto it and node2 is cleared, so every
                                        // later delegate is pushed as well. Example: matching
                                        // delegates A, B and C leave found holding A, B, C and
                                        // node2 null.
                                        if (found == null) {
                                            found = MutableStack(arrayOfNulls(16))
                                        }

                                        if (node2 != null) {
                                            found.add(node2)
                                            node2 = null
                                        }

                                        found.add(delegate)
                                    }
                                }

                                delegate = delegate.sibling
                            }

                            // With exactly one match, node2 already holds the delegate and is
                            // re-tested directly. With zero or several matches, control falls
                            // through to popNode.
                            if (childCount == 1) continue
                        }

                        // found can still be null here when no BaseConfig had several matching
                        // delegates.
                        val next: ModifierNodeBase? = NodeChainHelper.popNode(found)
                        node2 = next
                    }
                }

                current = current.child;
            }
        };
        // Climbs to the parent ItemList and restarts from its nodeCoordinator.tail. A null parent
        // ends the walk.
        layoutNode2 = layoutNode2.parent();
        current = if(layoutNode2 != null && layoutNode2.nodeCoordinator != null) layoutNode2.nodeCoordinator.tail else null;
    };
}

/**
 * Depth-first walk below sc that calls function on each node with sc's traverseKey and runtime
 * class. The result steers the walk: CancelTraversal returns at once,
 * SkipSubtreeAndContinueTraversal drops the children of the node being expanded, and
 * ContinueTraversal goes on. Pending nodes wait on a MutableStack and are taken from its end, so
 * the last pushed node is visited first.
 */
fun visitSubtreeNodes(
    sc: GestureParams,
    function: (GestureParams) -> TraversalControl
) {
    val node = sc as ModifierNodeBase
    if (!node.headNode.isAttached) {
        ThrowHelper.illegalState("visitSubtreeIf called on an unattached node")
    }

    val stack = MutableStack<ModifierNodeBase>(arrayOfNulls<ModifierNodeBase?>(16))
    val n = node.headNode
    val firstChild = n.sibling
    // Seeds the stack. If headNode has a sibling, only that sibling is pushed; otherwise
    // headNode's children are pushed through NodeChainHelper.pushChildren.
    if (firstChild == null) {
        NodeChainHelper.pushChildren(stack, n)
    } else {
        stack.add(firstChild)
    }

    outer@ while (stack.size != 0) {
        val node2 = stack.removeAt(stack.size - 1)
        // When node2's aggregateChildKindSet lacks the 0x40000 bit, its sibling chain is not
        // scanned and only its children are pushed.
        if ((node2.aggregateChildKindSet and 0x40000) == 0) {
            NodeChainHelper.pushChildren(stack, node2)
        } else {
            var node3: ModifierNodeBase? = node2
            // Scans node2 and every node after it on the sibling chain, expanding BaseConfig
            // delegates the same way visitAncestorNodes does.
            while (node3 != null) {
                if ((node3.kindSet and 0x40000) != 0) {
                    var localFound: MutableStack<ModifierNodeBase>? = null
                    var node4: ModifierNodeBase? = node3

                    while (node4 != null) {
                        if (node4 is GestureParams) {
                            val element = node4

                            // Verify that the found key matches the key of the element
                            // and that the found value matches the type of the element.
                            val result = if ((sc.traverseKey == element.traverseKey) && (sc::class == element::class)) {
                                function.invoke(element)
                            } else {
                                TraversalControl.ContinueTraversal
                            }

                            // SkipSubtreeAndContinueTraversal jumps to the next stack entry. This
                            // skips the rest of this sibling chain and the pushChildren call
                            // below, so node2's children are never visited.
                            if (result === TraversalControl.CancelTraversal) {
                                return
                            } else if (result === TraversalControl.SkipSubtreeAndContinueTraversal) {
                                // Skip the children of this node
                                continue@outer
                            }
                        } else if ((node4.kindSet and 0x40000) != 0 && node4 is BaseConfig) {
                            val config = node4 as BaseConfig
                            var childCount = 0
                            var delegate: ModifierNodeBase? = config.delegate

                            while (delegate != null) {
                                if ((delegate.kindSet and 0x40000) != 0) {
                                    childCount++
                                    if (childCount == 1) {
                                        node4 = delegate as ModifierNodeBase?
                                    } else {
                                        if (localFound == null) {
                                            localFound = MutableStack(arrayOfNulls<ModifierNodeBase?>(16))
                                        }

                                        if (node4 != null) {
                                            localFound.add(node4)
                                            node4 = null
                                        }

                                        localFound.add(delegate)
                                    }
                                }

                                delegate = delegate.sibling
                            }

                            // A single matching delegate is re-tested directly through node4.
                            // Otherwise the next node comes from localFound.
                            if (childCount == 1) {
                                continue
                            }
                        }

                        val next: ModifierNodeBase? = NodeChainHelper.popNode(localFound)
                        node4 = next
                    }
                }

                node3 = node3.sibling
            }

            // Children are pushed only after the whole sibling chain was scanned without a skip or
            // a cancel.
            NodeChainHelper.pushChildren(stack, node2)
        }
    }
}

/**
 * Sorts the first n ints of arr ascending, in place, as a most-significant-byte radix sort. Each
 * segment is bucketed by one byte. Buckets under 1024 elements go to quickSort, and longer ones
 * are queued for the next byte. Inputs under 2000 elements go to quickSort whole. Segments wait on
 * a fixed stack of 766 entries, and the four bytes allow depths 0 to 3.
 */
fun radixSort(arr: IntArray, n: Int) {
    val threshold = 2000
    val leftSorterThreshold = 1024
    if (n < threshold) {
        quickSort(arr, 0, n)
        return
    }
    if (n < leftSorterThreshold) {
        quickSort(arr, 0, n)
        return
    }
    // Allocate a queue to keep track of the sub array segments that need to be sorted
    val queueSize = 766
    // Number of pending segments. Entries are popped from the top, so queued buckets are handled
    // last-in first-out.
    var stack = 1
    val segStart = IntArray(queueSize)
    val segLength = IntArray(queueSize)
    val segDepth = IntArray(queueSize)
    // Initialize the queue to the full array (with zero recursive depth)
    segStart[0] = 0
    segLength[0] = n
    segDepth[0] = 0
    val countArr = IntArray(256)
    val offsets = IntArray(256)
    while (stack > 0) {
        // Dequeue the segment start, segment length,
        // and the recursive depth of the segment
        val storage = --stack
        val start = segStart[storage]
        val length = segLength[storage]
        val depth = segDepth[storage]
        // On the most significant byte the sign bit is flipped so negative values come first
        val mask = if (depth % 4 == 0) 0x80 else 0
        // Shift that brings the byte of this depth to the lowest 8 bits
        val shiftBits = (3 - depth % 4) shl 3
        val end = start + length

        // Iterate through the segment and count
        // the number of entries in each bucket
        for (i in end - 1 downTo start) {
            // The bucket is the selected byte, with its top bit flipped only at depth 0. Example
            // at depth 0 (shift 24): -1 is 0xFFFFFFFF, and 0xFF xor 0x80 gives bucket 127. For 0,
            // 0x00 xor 0x80 gives bucket 128, so negatives come first. At depth 1 the shift is 16
            // and no flip applies.
            val index = (arr[i] ushr shiftBits) and 0xff xor mask
            countArr[index]++
        }

        // Remember the last non-empty bucket
        var nonEmptyBucket = -1
        var acc = start
        // Prefix-sum the buckets to get their end offsets
        for (i in 0 until 256) {
            if (countArr[i] != 0) {
                nonEmptyBucket = i
            }
            acc += countArr[i]
            // offsets[i] becomes the exclusive end of bucket i within the segment. Example: start
            // 0 with counts 3, 0, 2 gives offsets 3, 3, 5.
            offsets[i] = acc
        }
        // Start of the last non-empty bucket. Once every earlier bucket is filled, it already
        // holds exactly the remaining elements, so it needs no swaps.
        val lastBucketOffset = end - countArr[nonEmptyBucket]

        // Move every element into its bucket by cycling swaps
        var bucket = start
        // bucket advances by each bucket's count, so it always lands on the first slot of the next
        // bucket.
        while (bucket <= lastBucketOffset) {
            var item = arr[bucket]
            var index = (item ushr shiftBits) and 0xff xor mask
            if (bucket < lastBucketOffset) {
                // Cycle placement. offsets[index] is decremented to the last free slot of the
                // item's bucket, the item is stored there, and the displaced value becomes the new
                // item. This repeats until the free slot reaches this position. The final item
                // belongs to the bucket starting here, and index then names that bucket, which the
                // lines below rely on.
                while (--offsets[index] > bucket) {
                    val tmpIndex = offsets[index]
                    val tmp = arr[tmpIndex]
                    arr[tmpIndex] = item
                    item = tmp
                    index = (item ushr shiftBits) and 0xff xor mask
                }
                arr[bucket] = item
            }
            // Enqueue or inline sort the sub array
            if (depth < 3) {
                // Only depths 0 to 2 split further, because after the fourth byte every bucket
                // holds equal values. One-element buckets need nothing.
                val bucketLength = countArr[index]
                if (bucketLength > 1) {
                    // Buckets under 1024 elements are quick-sorted at once. Larger ones are pushed
                    // with depth + 1 to be split on the next byte.
                    if (bucketLength < leftSorterThreshold) {
                        quickSort(arr, bucket, bucket + bucketLength)
                    } else {
                        segStart[stack] = bucket
                        segLength[stack] = countArr[index]
                        segDepth[stack++] = depth + 1
                    }
                }
            }
            bucket += countArr[index]
            // countArr is shared by all segments, so each visited bucket's count is cleared here.
            // Empty buckets were already zero, so the array is clean for the next segment.
            countArr[index] = 0
        }
    }
}

/**
 * Converts one enrollment. A non-empty zze() yields a PhoneSecondFactorInfo, and otherwise a
 * non-null zzb() yields a TotpSecondFactorInfo. A null receiver, or neither case, yields null.
 */
fun zzafq?.toSecondFactorInfo(): SecondFactorInfo? {
    return if (this == null) {
        null
    } else if (!TextUtils.isEmpty(this.zze())) {
        val enrolledTimestamp: String = this.zzd()
        val uid: String = this.zzc()
        val enrollmentTime: Long = this.zza()
        val factorId: String = this.zze()
        ActivityLauncher.checkNotEmpty(factorId)
        PhoneSecondFactorInfo(enrollmentTime, enrolledTimestamp, uid, factorId)
    } else {
        val totpInfo: zzagq? = this.zzb()
        if (totpInfo != null) {
            val enrolledTimestamp: String = this.zzd()
            val uid: String = this.zzc()
            val enrollmentTime: Long = this.zza()
            ActivityLauncher.checkNotNull(totpInfo, "totpInfo cannot be null.")
            TotpSecondFactorInfo(enrolledTimestamp, uid, enrollmentTime, totpInfo)
        } else {
            null
        }
    }
}

/**
 * Maps each enrollment through toSecondFactorInfo and keeps only non-null results. A null or empty
 * list gives a new empty ArrayList, never null.
 */
fun List<zzafq?>?.toSecondFactorInfoList(): ArrayList<SecondFactorInfo?> {
    if (this != null && isNotEmpty()) {
        val serverResponseFactorList = ArrayList<SecondFactorInfo?>()
        for (mfaEnrollment: zzafq? in this) {
            val secondFactorInfo: SecondFactorInfo? = mfaEnrollment.toSecondFactorInfo()
            if (secondFactorInfo != null) {
                serverResponseFactorList.add(secondFactorInfo)
            }
        }
        return serverResponseFactorList
    } else {
        return ArrayList()
    }
}

/**
 * Binary search over stack.items, which must be sorted by startIndex ascending. It looks for the
 * entry with the last startIndex not above key, and an exact match returns at once. An empty
 * stack, or a key below every start, returns 0.
 */
fun findIndexByKey(key: Int, stack: MutableStack<IndexRange>): Int {
    var low = 0
    var high = stack.size - 1
    while (low < high) {
        val mid = BillingLogger.midpoint(high, low, 2, low)
        val valueMid = (stack.items[mid] as IndexRange).startIndex
        if (valueMid == key) {
            return mid
        }
        if (valueMid < key) {
            low = mid + 1
            // After low moves past mid, if the next entry already starts beyond key, mid is the
            // last entry starting at or before key.
            if (key < (stack.items[low] as IndexRange).startIndex) {
                return mid
            }
        } else {
            high = mid - 1
        }
    }
    return low
}

/**
 * Registers listener on this TopicsResultFlow, wrapped in a CompletionRunnable, to run on
 * executor.
 */
fun TopicsResultFlow.addCompletionListener(
    listener: CompletionListener,
    executor: Executor
) {
    addListener(CompletionRunnable(this, 28, listener, false), executor)
}

/**
 * Adapts this AsyncSource to a FutureResult by wrapping it in ResolverWrapper and handing it to
 * FutureAdapter.getFuture.
 */
fun AsyncSource.asListenableFuture(): FutureResult {
    return FutureAdapter.getFuture(ResolverWrapper(this, 5))
}

/**
 * Builds a ListenerHandle bound to looper. listener, looper and type are each checked non-null
 * first, so a bad argument fails before any handle exists.
 */
fun createListenerHolderOnLooper(looper: Looper?, listener: Any?, type: String?): ListenerHandle<Any?> {
    ActivityLauncher.checkNotNull(listener, "Listener must not be null")
    ActivityLauncher.checkNotNull(looper, "Looper must not be null")
    ActivityLauncher.checkNotNull(type, "Listener type must not be null")
    return ListenerHandle(looper, listener, type)
}

/**
 * Executor variant: only listener and executor are checked, and type is passed on unchecked.
 */
fun createListenerHolderOnExecutor(
    listener: Any?,
    type: String?,
    executor: Executor?
): ListenerHandle<Any?> {
    ActivityLauncher.checkNotNull(listener, "Listener must not be null")
    ActivityLauncher.checkNotNull(executor, "Executor must not be null")
    return ListenerHandle(listener, type, executor)
}

/**
 * Variant returning a CoroutineScope2. Here type must be non-empty, which is stricter than the
 * executor variant.
 */
fun createListenerHolder(listener: Any?, type: String?): CoroutineScope2<Any?> {
    ActivityLauncher.checkNotNull(listener, "Listener must not be null")
    ActivityLauncher.checkNotEmpty(type, "Listener type must not be empty")
    return CoroutineScope2(listener, type)
}

/**
 * TypedValue.applyDimension with COMPLEX_UNIT_DIP scales by the display density. Example: 8 at
 * density 2.0 gives 16f.
 */
fun dpToPx(dp: Int, context: Context): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}

/**
 * Inserts a reorder barrier (true) or an in-order barrier (false) into this Canvas. API 29 and up
 * call CanvasApi29, and API 28 always throws IllegalStateException. Older levels look up the
 * hidden Canvas methods by reflection once and reuse the cached Method objects. A missing or
 * inaccessible method makes the call a silent no-op.
 */
fun Canvas.setReorderBarrier(reorderBarrier: Boolean) {
    if (Build.VERSION.SDK_INT >= 29) {
        if (reorderBarrier) {
            CanvasApi29.insertReorderBarrier(this)
        } else {
            CanvasApi29.insertInorderBarrier(this)
        }
    } else if (Build.VERSION.SDK_INT == 28) {
        throw IllegalStateException("This method doesn't work on Pie!")
    } else {
        // If the first method is found but the second is not, only the reorder barrier stays
        // usable.
        if (!barrierMethodsResolved) {
            try {
                insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod(
                    "insertReorderBarrier",
                    *(emptyArray<Class<*>>())
                )
                insertReorderBarrierMethod?.isAccessible = true
                insertInorderBarrierMethod = Canvas::class.java.getDeclaredMethod(
                    "insertInorderBarrier",
                    *(emptyArray<Class<*>>())
                )
                insertInorderBarrierMethod?.isAccessible = true
            } catch (ignored: NoSuchMethodException) {
                // Method was not found, do nothing. Can't reorder barrier, though.
            }

            // Set even when lookup failed, so the lookup is not repeated on every call.
            barrierMethodsResolved = true
        }
        try {
            if (reorderBarrier && insertReorderBarrierMethod != null) {
                insertReorderBarrierMethod?.invoke(this)
            }
            if (!reorderBarrier && insertInorderBarrierMethod != null) {
                insertInorderBarrierMethod?.invoke(this)
            }
        } catch (ignored: IllegalAccessException) {
            // Method was not accessible, do nothing. Can't reorder barrier, though.
        } catch (exception: InvocationTargetException) {
            // A failure inside the Canvas method itself is rethrown as a RuntimeException carrying
            // its cause. Access failures, by contrast, are ignored.
            throw RuntimeException(exception.cause)
        }
    }
}
/**
 * Cached hidden Canvas method. It stays null until resolved, or stays null when lookup failed;
 * only setReorderBarrier writes it.
 */
@JvmField
var insertReorderBarrierMethod: Method? = null
/**
 * In-order counterpart, filled by the same lookup.
 */
@JvmField
var insertInorderBarrierMethod: Method? = null
/**
 * True once the reflective lookup has run, whether or not it found the methods.
 */
@JvmField
var barrierMethodsResolved = false

/**
 * Same upward walk as visitAncestorNodes, but it returns the first node matching sc's traverseKey
 * and runtime class. It returns null when the walk passes the root without a match. An unattached
 * sc is rejected the same way.
 */
fun findAncestorNode(sc: GestureParams): GestureParams? {
    val node = sc as ModifierNodeBase;
    if(!node.headNode.isAttached) {
        ThrowHelper.illegalState("visitAncestors called on an unattached node");
    };

    var current = node.headNode.child;
    val coordinator = NodeChainHelper.coordinatorOf(sc);

    var layoutNode2: ItemList? = coordinator;
    while(layoutNode2 != null) {
        if((layoutNode2.nodeCoordinator.head.aggregateChildKindSet and 0x40000) != 0) {
            while(current != null) {
                if((current.kindSet and 0x40000) != 0) {
                    var found: MutableStack<ModifierNodeBase>? = null
                    var node2: ModifierNodeBase? = current

                    while (node2 != null) {
                        if (node2 is GestureParams) {
                            val element = node2 as GestureParams
                            if ((sc.traverseKey == element.traverseKey) && (sc::class == element::class)) {
                                return element
                            }
                        } else if ((node2.kindSet and 0x40000) != 0 && node2 is BaseConfig) {
                            val config = node2 as BaseConfig
                            var childCount = 0
                            var delegate: ModifierNodeBase? = config.delegate

                            while (delegate != null) {
                                if ((delegate.kindSet and 0x40000) != 0) {
                                    childCount++

                                    if (childCount == 1) {
                                        node2 = delegate as ModifierNodeBase?
                                    } else {
                                        if (found == null) {
                                            found = MutableStack(arrayOfNulls(16))
                                        }

                                        if (node2 != null) {
                                            found.add(node2)
                                            node2 = null
                                        }

                                        found.add(delegate)
                                    }
                                }

                                delegate = delegate.sibling
                            }

                            if (childCount == 1) continue
                        }

                        val next: ModifierNodeBase? = NodeChainHelper.popNode(found)
                        node2 = next
                    }
                }

                current = current.child;
            }
        };
        layoutNode2 = layoutNode2.parent();
        current = if(layoutNode2 != null && layoutNode2.nodeCoordinator != null) layoutNode2.nodeCoordinator.tail else null;
    };

    return null;
}

/**
 * Returns a ResolvableStatusException when status.C0 is non-null, and otherwise a plain
 * StatusException wrapping status.
 */
fun toApiException(status: Status): StatusException {
    if (status.C0 != null) {
        return ResolvableStatusException(status)
    }
    return StatusException(status)
}

/**
 * Lists running processes that share this app's uid, as name, pid, importance and a flag. The flag
 * is true when the name equals applicationInfo.processName. A missing ActivityManager or a null
 * process list yields an empty list.
 */
fun Context.getSameUidProcesses(): ArrayList<ProcessInfo> {
    val uid = applicationInfo.uid
    val pkg = applicationInfo.processName
    val manager = getSystemService("activity") as? ActivityManager
    val processes = manager?.runningAppProcesses ?: emptyList()
    val sameUid = ListUtils.copyToArrayList(processes).filter { info ->
        info.uid == uid
    }
    return sameUid.mapTo(ArrayList(sameUid.size)) { app ->
        ProcessInfo(
            app.processName,
            app.pid,
            app.importance,
            app.processName == pkg
        )
    }
}

/**
 * require throws IllegalArgumentException when EmailLinkCredential.isEmailLink rejects emailLink.
 * Otherwise the credential is built with both nullable slots null and false.
 */
fun createEmailLinkCredential(
    email: String,
    emailLink: String
): EmailLinkCredential {
    require(EmailLinkCredential.isEmailLink(emailLink)) { "Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function" }
    return EmailLinkCredential(email, null, emailLink, null, false)
}

/**
 * Null maps to the shared OptionalValue.EMPTY, and anything else gets a new OptionalValue, so the
 * result is never null despite its type.
 */
fun wrapOptional(value: Any?): OptionalValue? = if (value == null) {
    OptionalValue.EMPTY
} else {
    OptionalValue(value)
}

fun View.isLayoutRtl(): Boolean {
    @Suppress("UNUSED_VARIABLE")
    val tags: WeakHashMap<*, *> = ViewCompatTags.tags
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Returns the index, not the value, of the median of arr[a], arr[b] and arr[c]. Example: for 5, 1,
 * 3, a > b, b is not above c and a > c, so c (holding 3) is returned.
 */
fun medianOfThreeIndex(arr: IntArray, a: Int, b: Int, c: Int): Int {
    val ab = arr[a].compareTo(arr[b])
    val ac = arr[a].compareTo(arr[c])
    val bc = arr[b].compareTo(arr[c])
    return if (ab < 0) {
        if (bc < 0) b else if (ac < 0) c else a
    } else {
        if (bc > 0) b else if (ac > 0) c else a
    }
}

/**
 * Same median-of-three choice, ordered by cmp instead of natural int order.
 */
fun medianOfThreeWithComparator(
    arr: IntArray, a: Int, b: Int, c: Int,
    cmp: Comparator2
): Int {
    val ab = cmp.compare(arr[a], arr[b])
    val ac = cmp.compare(arr[a], arr[c])
    val bc = cmp.compare(arr[b], arr[c])
    return if (ab < 0) {
        if (bc < 0) b else if (ac < 0) c else a
    } else {
        if (bc > 0) b else if (ac > 0) c else a
    }
}

/**
 * Stable merge sort of arr[from, to) by cmp, using insertion sort below 16 elements. Otherwise
 * both halves are sorted into aux, with arr as scratch for the recursion, and then merged back
 * into arr. A non-null temp must already hold the same values as arr over the range.
 */
fun mergeSortWithComparator(
    arr: IntArray,
    from: Int,
    to: Int,
    cmp: Comparator2,
    temp: IntArray?
) {
    if (to - from < 16) {
        for (i in from + 1 until to) {
            val key = arr[i]
            var j = i
            while (j > from && cmp.compare(key, arr[j - 1]) < 0) {
                arr[j] = arr[j - 1]
                j--
            }
            arr[j] = key
        }
        return
    }

    val mid = (from + to) ushr 1
    // Both halves are sorted into the auxiliary array, using arr as scratch space
    val aux = temp ?: arr.copyOf(to)
    // The recursion swaps roles: this level's aux is sorted using arr as its scratch array.
    mergeSortWithComparator(aux, from, mid, cmp, arr)
    mergeSortWithComparator(aux, mid, to, cmp, arr)

    // If the left half's last element is not after the right half's first, the halves are already
    // in order and are copied back without merging.
    if (cmp.compare(aux[mid - 1], aux[mid]) <= 0) {
        aux.copyInto(arr, from, from, to)
        return
    }

    var i = from
    var p = from
    var q = mid
    // Ties take from the left half, which keeps equal elements in their original order.
    while (i < to) {
        if (q >= to || (p < mid && cmp.compare(aux[p], aux[q]) <= 0)) arr[i] = aux[p++]
        else arr[i] = aux[q++]
        i++
    }
}

/**
 * Maps the codes 3, 5, 9, 14, 15 and 16 to PorterDuff modes. Any other code returns defaultMode,
 * which may be null.
 */
fun Int.toPorterDuffMode(defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
    return when (this) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP

        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD

        else -> defaultMode
    }
}

/**
 * Stores value under key with putBundle, replacing any earlier entry.
 */
fun Bundle.putNestedBundle(key: String, value: Bundle) {
    putBundle(key, value)
}

/**
 * Sorts arr[from, to) ascending with a three-way quicksort. Ranges under 16 use selection sort.
 * Values equal to the pivot are left out of both recursive calls, so heavy duplication does not
 * deepen the recursion.
 */
fun quickSort(arr: IntArray, from: Int, to: Int) {
    val partialSortSize = 16
    val numElements = to - from
    if (numElements < partialSortSize) {
        // Use Selection Sort on tiny arrays
        run {
            var i = from
            while (i < to - 1) {
                var m = i
                for (j in i + 1 until to) {
                    if (arr[j] < arr[m]) m = j
                }
                if (m != i) {
                    val temp = arr[i]
                    arr[i] = arr[m]
                    arr[m] = temp
                }
                i++
            }
        }
        return
    }

    // The pivot is selected as a median of three;
    // for ranges longer than 128 elements the median of nine is approximated
    // by taking the median of three medians

    var seed = numElements / 2 + from
    var left = from
    var right = to - 1
    // Example: 200 elements give offset_amt 25 and offset 50, so the three candidate medians come
    // from indices near from, near the middle (seed ±25) and near to - 1.
    if (numElements > 128) {
        // Take a median on the left side, in the center and on the right side of the range
        val offset_amt: Int = numElements / 8
        val offset = offset_amt + offset_amt
        left = medianOfThreeIndex(arr, left, left + offset_amt, left + offset)
        seed = medianOfThreeIndex(arr, seed - offset_amt, seed, seed + offset_amt)
        right = medianOfThreeIndex(arr, right - offset, right - offset_amt, right)
    }
    // Final step, get the median of the three candidates
    val seedValue = medianOfThreeIndex(arr, left, seed, right)
    val pivot = arr[seedValue]
    // Partition the values such that any elements less than the pivot are placed to the left
    // Any elements greater than the pivot are placed to the right
    // Elements equal to the pivot are first gathered at both ends of the range
    left = from
    // While partitioning, [from, equalsLeft) holds pivot-equal values and [equalsLeft, left)
    // smaller ones. Likewise (right, equalsRight] holds larger ones and (equalsRight, to)
    // pivot-equal values again.
    var equalsLeft = from
    right = to - 1
    var equalsRight = to - 1
    while (true) {
        while (left <= right) {
            val compareResult = arr[left].compareTo(pivot)
            if (compareResult > 0) break
            // Handle pivot duplicates to the left
            if (compareResult == 0) {
                val temp = arr[equalsLeft]
                arr[equalsLeft] = arr[left]
                arr[left] = temp
                equalsLeft++
            }
            left++
        }
        // Scans down over values not below the pivot, parking equal ones at the right end. It
        // stops at a smaller value or when the scans cross.
        while (right >= left) {
            val compareResult = arr[right].compareTo(pivot)
            if (compareResult < 0) break
            // Handle pivot duplicates to the right
            if (compareResult == 0) {
                val temp = arr[right]
                arr[right] = arr[equalsRight]
                arr[equalsRight] = temp
                equalsRight--
            }
            right--
        }
        if (left > right) {
            // Move the elements equal to the pivot into the center, then sort both sides
            val leftRun = left - equalsLeft
            // Block-swaps the left equal values with the tail of the smaller run, so only the
            // shorter length needs swapping. Example: 2 equals and 5 smaller values take 2 swaps,
            // leaving the smaller values in [from, from + 5).
            val leftSwap = min(equalsLeft - from, leftRun)
            swapRanges(arr, from, left - leftSwap, leftSwap)
            val rightRun = equalsRight - right
            // Mirror on the right: the to - equalsRight - 1 equal values trade places with the
            // head of the larger run, so larger values end in [to - rightRun, to).
            val rightSwap = min(rightRun, to - equalsRight - 1)
            swapRanges(arr, left, to - rightSwap, rightSwap)
            if (leftRun > 1) {
                quickSort(arr, from, from + leftRun)
            }
            if (rightRun > 1) {
                quickSort(arr, to - rightRun, to)
            }
            return
        }
        // Both scans stopped on misplaced values, a larger one on the left and a smaller one on
        // the right, so the two are exchanged and scanning resumes.
        val temp = arr[left]
        arr[left] = arr[right]
        arr[right] = temp
        left++
        right--
    }
}

/**
 * Same thresholds, pivot choice and three-way partition as quickSort, ordered by cmp. Values that
 * cmp reports equal to the pivot skip recursion.
 */
fun quickSortWithComparator(arr: IntArray, from: Int, to: Int, cmp: Comparator2) {
    val partialSortSize = 16
    val numElements = to - from
    if (numElements < partialSortSize) {
        // Use Selection Sort on tiny arrays
        for (i in from until to - 1) {
            var m = i
            for (j in i + 1 until to) {
                if (cmp.compare(arr[j], arr[m]) < 0) m = j
            }
            if (m != i) {
                val temp = arr[i]
                arr[i] = arr[m]
                arr[m] = temp
            }
        }
        return
    }

    // The pivot is selected as a median of three;
    // for ranges longer than 128 elements the median of nine is approximated
    // by taking the median of three medians

    var seed = numElements / 2 + from

    var left = from
    var right = to - 1
    if (numElements > 128) {
        // Take a median on the left side, in the center and on the right side of the range
        val offsetAmount = numElements / 8
        val offset = offsetAmount + offsetAmount

        left = medianOfThreeWithComparator(
            arr,
            left,
            left + offsetAmount,
            left + offset,
            cmp
        )
        seed = medianOfThreeWithComparator(
            arr,
            seed - offsetAmount,
            seed,
            seed + offsetAmount,
            cmp
        )
        right = medianOfThreeWithComparator(
            arr,
            right - offset,
            right - offsetAmount,
            right,
            cmp
        )
    }
    // Final step, get the median of the three candidates
    val seedValue =
        medianOfThreeWithComparator(arr, left, seed, right, cmp)
    val pivot = arr[seedValue]

    // Partition the values such that any elements less than the pivot are placed to the left
    // Any elements greater than the pivot are placed to the right
    // Elements equal to the pivot are first gathered at both ends of the range
    left = from
    var equalsLeft = from
    right = to - 1
    var equalsRight = to - 1
    while (true) {
        while (left <= right) {
            val compareResult = cmp.compare(arr[left], pivot)
            if (compareResult > 0) break
            // Handle pivot duplicates to the left
            if (compareResult == 0) {
                val temp = arr[equalsLeft]
                arr[equalsLeft] = arr[left]
                arr[left] = temp
                equalsLeft++
            }
            left++
        }
        while (right >= left) {
            val compareResult = cmp.compare(arr[right], pivot)
            if (compareResult < 0) break
            // Handle pivot duplicates to the right
            if (compareResult == 0) {
                val temp = arr[right]
                arr[right] = arr[equalsRight]
                arr[equalsRight] = temp
                equalsRight--
            }
            right--
        }
        if (left > right) {
            // Move the elements equal to the pivot into the center, then sort both sides
            val leftRun = left - equalsLeft
            val leftSwap = min(equalsLeft - from, leftRun)
            swapRanges(arr, from, left - leftSwap, leftSwap)
            val rightRun = equalsRight - right
            val rightSwap = min(rightRun, to - equalsRight - 1)
            swapRanges(arr, left, to - rightSwap, rightSwap)
            if (leftRun > 1) {
                quickSortWithComparator(arr, from, from + leftRun, cmp)
            }
            if (rightRun > 1) {
                quickSortWithComparator(arr, to - rightRun, to, cmp)
            }
            return
        }
        val temp = arr[left]
        arr[left] = arr[right]
        arr[right] = temp
        left++
        right--
    }
}

/**
 * Finds a table tagged 'meta' in a big-endian directory, then a data map tagged 'Emji' or 'emji'
 * inside it, and returns a MetadataTable pointing at that block's root, read little-endian. It
 * works on a duplicate, so the caller's position and byte order are untouched. Throws IOException
 * when the directory lists more than 100 entries or a tag is missing.
 */
@Throws(IOException::class)
fun MetadataBuffer(buffer: MappedByteBuffer): MetadataTable {
    var buffer: ByteBuffer = buffer
    buffer = buffer.duplicate()
    buffer.order(ByteOrder.BIG_ENDIAN)
    // Skips a 4-byte field. The 16-bit entry count that follows is read unsigned.
    buffer.position(buffer.position() + 4)
    val metadataCount = buffer.getShort().toInt() and 0xFFFF
    if (metadataCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    // Skips 6 more header bytes. Each directory record is 16 bytes: tag, a skipped word, offset
    // and a skipped word.
    buffer.position(buffer.position() + 6)
    var rawMetadataOffset: Long = -1
    for (i in 0 until metadataCount) {
        val identifier: Int = buffer.getInt()
        buffer.position(buffer.position() + 4)
        val tableOffset = buffer.getInt().toLong() and 0xFFFFFFFFL
        buffer.position(buffer.position() + 4)
        // 'meta' table tag
        if (1835365473 == identifier) {
            rawMetadataOffset = tableOffset
            break
        }
    }
    if (rawMetadataOffset != -1L) {
        // Seeks to the table's absolute offset, which must fit in an Int, then skips 12 bytes to
        // its record count.
        buffer.position(buffer.position() + ((rawMetadataOffset - buffer.position()).toInt()))
        buffer.position(buffer.position() + 12)
        val rawMetadataCount = buffer.getInt().toLong() and 0xFFFFFFFFL
        // Each record is 12 bytes: tag, an offset relative to the table start, and a skipped word.
        for (i in 0 until rawMetadataCount) {
            val tag: Int = buffer.getInt()
            val dataOffset = buffer.getInt().toLong() and 0xFFFFFFFFL
            buffer.getInt()
            // 'Emji' or 'emji' data map tag
            if (1164798569 == tag || 1701669481 == tag) {
                // Example: a table at 1000 with dataOffset 40 seeks to 1040.
                buffer.position((dataOffset + rawMetadataOffset).toInt())
                val metadataTable: MetadataTable = MetadataTable()
                // The block is little-endian. The order switch stays on the buffer stored in
                // metadataTable.
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val uOffset: Int = buffer.getInt(buffer.position())
                val tableStart: Int = buffer.position() + uOffset
                metadataTable.buffer = buffer
                metadataTable.tableStart = tableStart
                val offsetToVTableLocation: Int = buffer.getInt(tableStart)
                // The int at the block start is added to reach tableStart, and the signed int
                // stored there is subtracted to reach the vtable, whose first short is its length.
                // Example: the block at 1040 holds 16, giving tableStart 1056; if 1056 holds 8,
                // the vtable is at 1048.
                metadataTable.vtableOffset = tableStart - offsetToVTableLocation
                metadataTable.vtableLength =
                    (metadataTable.buffer as ByteBuffer).getShort(metadataTable.vtableOffset)
                return metadataTable
            }
        }
    }
    throw IOException("Cannot read metadata.")
}

/**
 * Packs width (right - left) into the high 32 bits and height (bottom - top) into the low 32 bits
 * as raw float bits. Masking the height stops its sign from spreading into the high word. Example:
 * a width of 1f puts 0x3F800000 in the upper half.
 */
fun FloatRect.packRectSize(): Long =
    ((right - left).toRawBits().toLong() shl 32) or ((bottom - top).toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * Exchanges r pairs arr[a + i] and arr[b + i]. When r is 0 or less, nothing happens.
 */
fun swapRanges(arr: IntArray, a: Int, b: Int, r: Int) {
    var a = a
    var b = b
    var i = 0
    while (i < r) {
        val temp = arr[a]
        arr[a] = arr[b]
        arr[b] = temp
        i++
        a++
        b++
    }
}

/**
 * Attaches a TransformingListener built from this and transformer, and returns it.
 * DirectExecutor.INSTANCE is passed through as is, while any other executor is wrapped in an
 * ExecutorWrapper that also receives the listener.
 */
fun TopicsResultFlow.addTransformingListener(
    transformer: TransformFunction,
    executor: Executor
): TransformingListener {
    val check: Int = FutureSupport.state
    val listener = TransformingListener(this, transformer)
    this.addListener(
        listener,
        when (executor !== DirectExecutor.INSTANCE) {
            false -> executor
            else -> ExecutorWrapper(executor, listener)
        }
    )
    return listener
}

/**
 * Same registration as addTransformingListener, using a CallbackListener built from a ValueMapper.
 */
fun TopicsResultFlow.addCallbackListener(
    transformer: ValueMapper,
    executor: Executor
): CallbackListener {
    val check: Int = FutureSupport.state
    val listener = CallbackListener(this, transformer)
    this.addListener(
        listener,
        when (executor !== DirectExecutor.INSTANCE) {
            false -> executor
            else -> ExecutorWrapper(executor, listener)
        }
    )
    return listener
}
