/*
 * Holds registered transcoders and answers which resource classes a given data class can become.
 */
package image.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();
    /**
     * 返回可以由dataClass转换得到、并且属于resourceClasses的资源类型
     *
     * @param dataClass       待转换资源的类型
     * @param resourceClasses 目标资源的类型
     */
    public final synchronized ArrayList getTranscodeClasses(
            Class dataClass, Class resourceClasses) {
        ArrayList result = new ArrayList<>();
        //可以直接转换
        if (resourceClasses.isAssignableFrom(dataClass)) {
            result.add(resourceClasses);
            return result;
        }
        for (Entry<?, ?> entry : entries) {
            // An entry matches if it accepts a supertype of the data and produces a subtype of the
            // target; e.g. a Bitmap-to-byte[] entry asked for Bitmap to byte[] adds byte[], each
            // class once, in registration order, and no match gives an empty list.
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClasses.isAssignableFrom(entry.transcodedClass)) {
                if (!result.contains(entry.transcodedClass)) {
                    result.add(entry.transcodedClass);
                }
            }
        }
        return result;
    }

    public static final class Entry<Z, R> {
        /**
         * 数据的class对象
         */
        public final Class<Z> dataClass;
        /**
         * 转换后资源的class对象
         */
        public final Class<R> transcodedClass;
        /**
         * 转换器
         */
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(
                Class<Z> dataClass, Class<R> transcodedClass,
                ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }
    }
}
