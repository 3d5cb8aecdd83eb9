/*
 * Data access for DataDictionaryItems: an interface plus a package-private class whose operations
 * all come from BaseDAO.
 */
package com.lantavio.common.config.dictionary.dao;

import com.lantavio.common.dao.*;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;

public interface IDataDictionaryItemsDAO extends IBaseDAO<DataDictionaryItems> {
}

class DataDictionaryItemsDAO extends BaseDAO<DataDictionaryItems> implements IDataDictionaryItemsDAO {
}
