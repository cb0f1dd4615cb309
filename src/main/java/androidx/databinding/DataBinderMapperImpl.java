package androidx.databinding;

/**
 * The app's merged mapper, the class DataBindingUtil loads by this name. It hands every layout to
 * com.dorravel.tumi.DataBinderMapperImpl, which in turn names the library mappers it depends on.
 * The app's mapper is added by name, the way MergedDataBinderMapper adds feature mappers: it is
 * loaded on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.dorravel.tumi");
  }
}
