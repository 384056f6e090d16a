package com.example.administrator.sql.db;

import java.util.List;

/**
 * T is the entity type; its instances are both rows to write and templates whose non-null
 * properties form conditions.
 */
public interface IBaseDao<T> {

    /**
     * @return 若这条数据大于 0，则插入成功
     */
    Long insert(T t);

    /**
     * @param t 此bean下不为null的属性作为where条件
     * @return 若这条数据大于 0，则删除成功
     */
    int delete(T t);


    /**
     * @param bean 此bean下不为null的属性更新数据
     * @param updateWhere 此bean下不为null的属性作为where条件
     * @return 更新成功的数量
     */
    int update ( T bean, T updateWhere );


    /**
     * Unlike the overload below, this takes no ordering or paging arguments.
     */
    List<T> query( T where );


    /**
     * 查询全部,模糊查询
     * @param bean 字段赋值代表对应的字段like模糊查询值为("%"+bean.值+"%"),此bean下不为null的属性作为where条件
     * @param orderBy 排序
     * @param startIndex 起始位置
     * @param pageSize   每页数量
     */
    List<T> query( T bean, String orderBy, Integer startIndex, Integer pageSize );

    /**
     * @return 成功数量/ 总数
     */
    int batch( List<T> list );


}
