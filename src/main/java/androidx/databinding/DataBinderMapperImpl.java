/*
 * Registers the app's own binding mapper so that DataBindingUtil can resolve the app's layouts to
 * their bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name (normally generated): it hands the app's layouts to the
 * app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syrivik.qbonos.DataBinderMapperImpl());
    }
}
