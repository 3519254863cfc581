package androidx.databinding;

// The mapper DataBindingUtil loads by name; it hands on to the app's own mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alrera.kalostv.DataBinderMapperImpl());
  }
}
