package androidx.databinding;

/** The app's mapper that DataBindingUtil loads by this name: the mappers of the app's binding layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new zalberen.com.zalberen.DataBinderMapperImpl());
  }
}
