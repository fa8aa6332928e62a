/*
 * Routes binding lookups to this module by registering its mapper with the merged mapper.
 */
package androidx.databinding;

/** The class DataBindingUtil instantiates by name; AGP normally generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meldelio.ym.DataBinderMapperImpl());
    }
}
