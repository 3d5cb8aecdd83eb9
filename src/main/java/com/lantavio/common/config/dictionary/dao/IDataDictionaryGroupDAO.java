/*
 * Data access for DataDictionaryGroup: an interface plus a package-private class whose operations
 * all come from BaseDAO.
 */
package com.lantavio.common.config.dictionary.dao;

import com.lantavio.common.dao.*;
import com.lantavio.common.config.dictionary.entity.DataDictionaryGroup;

public interface IDataDictionaryGroupDAO extends IBaseDAO<DataDictionaryGroup> {
}

class DataDictionaryGroupDAO extends BaseDAO<DataDictionaryGroup> implements IDataDictionaryGroupDAO {
}
