// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates per app; DataBindingUtil loads it and it hands on to the app's committed mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new am.planogr.planogram.DataBinderMapperImpl());
  }
}
