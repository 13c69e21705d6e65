/*
 * Builds, once when the object is first used, serial descriptors for the Android types a Bundle
 * can carry: CharSequence, Parcelable, Serializable and IBinder, each from a KClassSerializer. For
 * Parcelable and for CharSequence it then makes four collection descriptors, an array and a list
 * each built twice. One copy uses the shared element serializer instance and the other a fresh
 * KClassSerializer. Three more descriptors come from SparseArraySurrogate over Parcelable
 * elements. Every field is a val assigned in init, so none changes after construction.
 */
package unnamed

import android.os.IBinder
import android.os.Parcelable
import java.io.Serializable

object ParcelableSerializers {
    val charSequenceElement: SerialDescriptorElement
    val parcelableElement: SerialDescriptorElement
    val serializableElement: SerialDescriptorElement
    val binderElement: SerialDescriptorElement
    val parcelableWrapper1: CollectionDescriptor
    val parcelableWrapper2: CollectionDescriptor
    val parcelableWrapper3: CollectionDescriptor
    val parcelableWrapper4: CollectionDescriptor
    val charSequenceWrapper1: CollectionDescriptor
    val charSequenceWrapper2: CollectionDescriptor
    val charSequenceWrapper3: CollectionDescriptor
    val charSequenceWrapper4: CollectionDescriptor
    val sparseWrapperElement: SerialDescriptorElement
    val sparseParcelableElement: SerialDescriptorElement
    val sparseNullableParcelableElement: SerialDescriptorElement

    init {
        val charSequenceMetaClass = CharSequence::class
        val charSeqDescriptor = KClassSerializer(charSequenceMetaClass)
        charSequenceElement = charSeqDescriptor.descriptor()

        val parcelableMetaClass = Parcelable::class
        val parcelableDescriptor = KClassSerializer(parcelableMetaClass)
        parcelableElement = parcelableDescriptor.descriptor()

        val serializableMetaClass = Serializable::class
        val serializableDescriptor = KClassSerializer(serializableMetaClass)
        serializableElement = serializableDescriptor.descriptor()

        val binderMetaClass = IBinder::class
        val binderDescriptor = KClassSerializer(binderMetaClass)
        binderElement = binderDescriptor.descriptor()

        // Variants 1 and 3 use ParcelableElementSerializer.instance, while variants 2 and 4 use a
        // plain KClassSerializer for the same class.
        val parcelableWrapper = ParcelableElementSerializer.instance
        parcelableWrapper1 = CollectionSerializers.arraySerializer(parcelableMetaClass, parcelableWrapper).arrayDescriptor

        val parcelableDescriptor2 = KClassSerializer(parcelableMetaClass)
        parcelableWrapper2 = CollectionSerializers.arraySerializer(parcelableMetaClass, parcelableDescriptor2).arrayDescriptor

        parcelableWrapper3 = CollectionSerializers.listSerializer(parcelableWrapper).listDescriptor
        parcelableWrapper4 = CollectionSerializers.listSerializer(KClassSerializer(parcelableMetaClass)).listDescriptor

        val charSeqWrapper = CharSequenceElementSerializer.instance
        charSequenceWrapper1 = CollectionSerializers.arraySerializer(charSequenceMetaClass, charSeqWrapper).arrayDescriptor

        val charSeqDescriptor2 = KClassSerializer(charSequenceMetaClass)
        charSequenceWrapper2 = CollectionSerializers.arraySerializer(charSequenceMetaClass, charSeqDescriptor2).arrayDescriptor

        charSequenceWrapper3 = CollectionSerializers.listSerializer(charSeqWrapper).listDescriptor
        charSequenceWrapper4 = CollectionSerializers.listSerializer(KClassSerializer(charSequenceMetaClass)).listDescriptor

        // The first sparse descriptor wraps the shared Parcelable element serializer and the
        // second wraps a KClassSerializer.
        val sparseSurrogate = SparseArraySurrogate.Companion
        sparseWrapperElement = sparseSurrogate.serializer(parcelableWrapper).descriptor()
        sparseParcelableElement = sparseSurrogate.serializer(KClassSerializer(parcelableMetaClass)).descriptor()

        val nullableSerial = KClassSerializer(parcelableMetaClass)
        // When the KClassSerializer's descriptor already reports nullable it is used directly;
        // otherwise it is first wrapped in BundleStringWriter.
        if (nullableSerial.descriptor().isNullable()) {
            sparseNullableParcelableElement = sparseSurrogate.serializer(nullableSerial).descriptor()
        } else {
            val nullableSerial2 = BundleStringWriter(nullableSerial)
            sparseNullableParcelableElement = sparseSurrogate.serializer(nullableSerial2).descriptor()
        }
    }
}
