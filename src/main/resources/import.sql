insert into DataDictionaryGroup (id, dataFlag) select x, 1 from system_range(1, 11)
insert into Role (id) values (1)
alter sequence hibernate_sequence restart with 100
drop table if exists company
create table company (id int primary key, name varchar(100))
insert into company values (1, 'Acme Trading'), (2, 'Acme Logistics'), (3, 'Blue Ocean Software')
