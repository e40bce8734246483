package app.data;

/**
 * 数据提供器
 */
public interface ItemProvider {

    /**
     * 数据源的大小
     */
    int getCount();

    /**
     * 获取某个索引的数据
     *
     * @param index 数据索引
     */
    Object getItem(int index);

}
