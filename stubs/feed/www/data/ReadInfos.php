<?xml version="1.0" encoding="UTF-8"?>
<Infos>
    <InfoItems>
        <Id>1</Id>
        <Nombre>Obras en el km 34</Nombre>
        <Categ>1</Categ>
        <Desc>Un carril cerrado en ambos sentidos hasta el viernes.</Desc>
    </InfoItems>
    <InfoItems>
        <Id>2</Id>
        <Nombre>Neblina en la subida sur</Nombre>
        <Categ>3</Categ>
        <Desc>Visibilidad reducida entre el km 80 y el km 92.</Desc>
    </InfoItems>
    <InfoItems>
        <Id>3</Id>
        <Nombre>Vía despejada</Nombre>
        <Categ>0</Categ>
        <Desc>Tránsito normal en el resto de la vía.</Desc>
    </InfoItems>
</Infos>
