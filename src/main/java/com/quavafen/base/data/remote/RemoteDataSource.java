package com.quavafen.base.data.remote;

import com.quavafen.base.data.DataSource;

/**
 * ================================================
 * 远程数据源的接口类，将来具体的实现类就是来自远程数据获取数据
 * ================================================
 */

public interface RemoteDataSource extends DataSource {
}
