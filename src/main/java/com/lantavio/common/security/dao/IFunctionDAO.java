/*
 * Data access for Function entities, with every operation inherited from BaseDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.*;
import com.lantavio.common.security.entity.Function;

public interface IFunctionDAO extends IBaseDAO<Function> {
}

class FunctionDAO extends BaseDAO<Function> implements IFunctionDAO {
}
