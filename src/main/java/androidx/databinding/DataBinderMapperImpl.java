package androidx.databinding;

/**
 * The app-wide binder mapper that DataBindingUtil loads by this name, which the data-binding
 * compiler generates. It hands each layout to the mapper of the package that owns it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.dorredex.methodistmobile.DataBinderMapperImpl());
    addMapper(new org.dorredex.methodistmobile.mychart.DataBinderMapperImpl());
    addMapper(new org.dorredex.scheduling.DataBinderMapperImpl());
    addMapper(new org.dorredex.elroro.DataBinderMapperImpl());
    addMapper(new org.elroro.DataBinderMapperImpl());
  }
}
