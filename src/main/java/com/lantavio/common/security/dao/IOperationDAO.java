/*
 * Data access for Operation entities, with every operation inherited from BaseDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.*;
import com.lantavio.common.security.entity.Operation;

public interface IOperationDAO extends IBaseDAO<Operation> {
}

class OperationDAO extends BaseDAO<Operation> implements IOperationDAO {
}
