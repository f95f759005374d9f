package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavafen.push.DataBinderMapperImpl());
    addMapper(new com.quavafen.account.DataBinderMapperImpl());
  }
}
