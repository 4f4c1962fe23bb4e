package com.galvarel.ghorebosheporikkha.Models;

import java.util.List;

public interface UserDao {
    List<User> getAll();

    List<User> loadAllByIds(int[] userIds);

    User findByName(String first, String last);

    void insertAll(User... users);

    void delete(User user);
}
