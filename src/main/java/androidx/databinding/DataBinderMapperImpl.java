package androidx.databinding;

/**
 * The mapper DataBindingUtil creates for the whole app: it answers for the app's own data-binding
 * layouts through io.garvotix.exchange.DataBinderMapperImpl, which in turn brings in the mapper of
 * the binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.garvotix.exchange.DataBinderMapperImpl());
  }
}
